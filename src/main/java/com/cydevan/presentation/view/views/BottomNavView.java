/*
 * Declares navigation calls between the main sections, plus setting the checked item by an int id
 * and toggling translation behavior.
 */
package com.cydevan.presentation.view.views;

public interface BottomNavView {

    void goToBrowsView();

    void goToWishlistView();

    void gotToSearchView();

    void goToLibraryView();

    void goToRootLoginView();

    void setActiveNavItem(int checkdId);

    void goToAccountSummeryView();

    void setBehaviorTranslationEnabled(boolean isTranslationEnabled);

}
