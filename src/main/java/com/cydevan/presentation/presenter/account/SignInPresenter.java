/*
 * Runs the sign-in form. logInUser shows a loading state and executes UserLogin with the name and
 * password, and the observer from getObservable reacts to its Boolean result. On success the
 * view's activity injector is flushed before the view moves to the library screen; on failure an
 * error alert is raised through DialogFactory. The view sits in an Option that is set on create
 * and resume and cleared on detach, so late replies do not reach a detached view.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.user.UserLogin;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.views.login.SignInView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class SignInPresenter implements ViewPresenter<SignInView>{

    private Option<SignInView> signInViewOption = Option.none();
    private UserLogin useCase;
    private DialogFactory dialogFactory;

    @Inject
    public SignInPresenter(final UserLogin useCase, final DialogFactory dialogFactory){
        this.useCase = useCase;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public void viewCreated(final SignInView view) {
        signInViewOption = Option.ofObj(view);
        // The default avatar is blurred only when the view is created, not on each resume.
        signInViewOption.ifSome(signInView -> signInView.blurDefaultAvatar());
    }

    @Override
    public void viewResumed(final SignInView view) {
        signInViewOption = Option.ofObj(view);
    }

    @Override
    public void viewDetached() {
        signInViewOption = Option.none();
    }

    public void logInUser(final String userName, final String password) {
        signInViewOption.ifSome(signInView -> signInView.showLoading());
        useCase.execute(getObservable(), UserLogin.Params.forUser(userName, password));
    }

    private DefaultDisposable<Boolean> getObservable(){
        return new DefaultDisposable<Boolean>(){
            @Override
            public void onNext(final Boolean success) {
                // A false result just clears the loading state, and hideLoading is called again
                // from onComplete, so repeated calls must be harmless.
                signInViewOption.ifSome(signInView -> signInView.hideLoading());
                if (success) {
                  signInViewOption.ifSome(signInView -> signInView.flushActivityInjector());
                  signInViewOption.ifSome(signInView -> signInView.goToLibraryView());
                }
            }

            @Override
            public void onComplete() {
                signInViewOption.ifSome(signInView -> signInView.hideLoading());
            }

            @Override
            public void onError(final Throwable error) {
                super.onError(error);
                signInViewOption.ifSome(signInView -> signInView.hideLoading());
                dialogFactory.createErrorAlertDialog(error);
            }
        };
    }
}
