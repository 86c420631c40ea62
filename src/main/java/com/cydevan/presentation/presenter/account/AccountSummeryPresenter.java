/*
 * Fills an account summary screen with the signed-in user's counts, email and avatar, and handles
 * log-out. viewCreated and viewResumed store the view in an Option and viewDetached clears it.
 * Every callback goes through that Option, so a result that arrives after detach changes nothing.
 * Each resume runs GetUserDetails again, and onLogoutClick runs UserLogOut, whose completion sends
 * the view back to the login screen.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.user.GetUserDetails;
import com.cydevan.domain.interactor.user.UserLogOut;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.AccountSummeryView;
import com.cydevan.utils.StringUtils;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class AccountSummeryPresenter implements ViewPresenter<AccountSummeryView> {

    private Option<AccountSummeryView> viewOption = Option.none();
    private UserLogOut userLogOut;
    private GetUserDetails getUserDetails;

    @Inject
    public AccountSummeryPresenter(final UserLogOut userLogOut, final GetUserDetails getUserDetails){
        this.userLogOut = userLogOut;
        this.getUserDetails = getUserDetails;
    }

    @Override
    public void viewCreated(final AccountSummeryView view) {
        viewOption = Option.ofObj(view);
    }

    /**
     * Builds a Gravatar image address from the MD5 hash of the trimmed email, so surrounding
     * spaces do not change the hash; email must be non-null because trim is called on it. The
     * d=404 option asks Gravatar for a not-found reply instead of a default picture when the
     * address has no image.
     */
    private String makeGravatarURI(final String email) {
        return String.format("https://www.gravatar.com/avatar/%s?s=%s&d=404",
               StringUtils.md5(email.trim()),
               400);
    }

    @Override
    public void viewResumed(final AccountSummeryView view) {
        viewOption = Option.ofObj(view);
        // Details are fetched on every resume, not only on creation, so coming back to the screen
        // refreshes the counts; the value from getUserName is used both as the email and for the
        // avatar hash.
        getUserDetails.execute(new DefaultDisposable<UserEntity>() {
            @Override
            public void onNext(final UserEntity userEntity) {
                viewOption.ifSome(accountView -> accountView.setAudioBookCount(String.valueOf(userEntity.getNumAudioBooks())));
                viewOption.ifSome(accountView -> accountView.setRentalCount(String.valueOf(userEntity.getNumRentals())));
                viewOption.ifSome(accountView -> accountView.setCreditCount(String.valueOf(userEntity.getNumCredits())));
                viewOption.ifSome(accountView -> accountView.loadUserAvatar(makeGravatarURI(userEntity.getUserName())));
                viewOption.ifSome(accountView -> accountView.setUserEmail(userEntity.getUserName()));
                viewOption.ifSome(accountView -> accountView.setUserName("TODO NOT sure if this data is available"));
            }
        }, null);
    }

    public void onLogoutClick() {
        userLogOut.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(final Void aVoid) { }

            // Only completion acts here: the activity injector is flushed before navigating to the
            // root login view.
            @Override
            public void onComplete() {
                viewOption.ifSome(AccountSummeryView::flushActivityInjector);
                viewOption.ifSome(AccountSummeryView::goToRootLoginView);
            }
        }, null);
    }

    @Override
    public void viewDetached() {
        viewOption = Option.none();
    }
}
