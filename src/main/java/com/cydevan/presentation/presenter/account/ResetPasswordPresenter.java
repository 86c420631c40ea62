/*
 * Handles a password reset request. resetPassword shows a loading state and runs UserRestPassword
 * for the given email. The callback built by getObserver clears that state and, on a true result,
 * returns the view to the root login screen. Failures clear loading and open an error alert from
 * DialogFactory. Every view update goes through viewOption, so replies arriving with no view
 * attached are dropped.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.user.UserRestPassword;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.views.login.ResetPasswordView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class ResetPasswordPresenter implements ViewPresenter<ResetPasswordView> {

    private Option<ResetPasswordView> viewOption = Option.none();
    private UserRestPassword useCase;
    private DialogFactory dialogFactory;

    @Inject
    public ResetPasswordPresenter(final UserRestPassword useCase, final DialogFactory dialogFactory){
        this.useCase = useCase;
        this.dialogFactory = dialogFactory;
    }

    /**
     * The view is bound on creation and resume, and released on detach.
     */
    @Override
    public void viewCreated(final ResetPasswordView view) {
        viewOption = Option.ofObj(view);
    }

    @Override
    public void viewResumed(final ResetPasswordView view) {
        viewOption = Option.ofObj(view);
    }

    public void resetPassword(final String email) {
        viewOption.ifSome(ResetPasswordView -> ResetPasswordView.showLoading());
        useCase.execute(getObserver(), UserRestPassword.Params.forResetPassword(email));
    }

    @Override
    public void viewDetached() {
        viewOption = Option.none();
    }

    /**
     * A new observer is built for each request. hideLoading can be reached from both onNext and
     * onComplete, so the view must tolerate being told twice. A false result gives the user no
     * message.
     */
    private DefaultDisposable<Boolean> getObserver(){
        return new DefaultDisposable<Boolean>(){
            @Override
            public void onNext(final Boolean success) {
                viewOption.ifSome(loadDataView -> loadDataView.hideLoading());
                if (success) {
                  viewOption.ifSome(ResetPasswordView::goToRootLoginView);
                }
            }

            @Override
            public void onError(final Throwable error) {
                // super.onError runs first, then loading is cleared; the dialog is created even
                // when no view is attached.
                super.onError(error);
                viewOption.ifSome(loadDataView -> loadDataView.hideLoading());
                dialogFactory.createErrorAlertDialog(error);
            }

            @Override
            public void onComplete() {
                viewOption.ifSome(loadDataView -> loadDataView.hideLoading());
            }
        };
    }
}
