/*
 * Declares the calls on an account summary screen: user name, email, avatar URL, counts passed as
 * display strings, and navigation to the root login view.
 */
package com.cydevan.presentation.view.views;

public interface AccountSummeryView
{
    void flushActivityInjector();

    void setUserName( String userName);

    void setUserEmail(String userEmail);

    void goToRootLoginView();

    void setAudioBookCount(String count);

    void setCreditCount(String remainingCredits);

    void setRentalCount(String countText);

    void loadUserAvatar(String avatarUrl);
}
