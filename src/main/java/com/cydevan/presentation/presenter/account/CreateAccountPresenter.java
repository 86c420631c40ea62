/*
 * Drives an account sign-up form. createAccount shows a loading state and runs the CreateAccount
 * use case, and the Boolean result decides whether to return to the login screen. The view is held
 * in an Option that is set on create and resume and cleared on detach, so callbacks after detach
 * leave the view alone. Errors open an alert through DialogFactory, which is called whether or not
 * a view is attached.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.user.CreateAccount;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.views.login.CreateAccountView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class CreateAccountPresenter implements ViewPresenter<CreateAccountView>{

    private Option<CreateAccountView> createAccountViewOption = Option.none();

    private CreateAccount useCase;
    private DialogFactory dialogFactory;

    @Inject
    public CreateAccountPresenter(final CreateAccount useCase, final DialogFactory dialogFactory){
        this.useCase = useCase;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public void viewCreated(final CreateAccountView view) {
        createAccountViewOption = Option.ofObj(view);
    }

    @Override
    public void viewResumed(final CreateAccountView view) {
        createAccountViewOption = Option.ofObj(view);
    }

    @Override
    public void viewDetached() {
        createAccountViewOption = Option.none();
    }

    public void createAccount(final String firstName, final String lastName, final String email, String password, String passwordConfirm) {
        createAccountViewOption.ifSome(CreateAccountView -> CreateAccountView.showLoading());
        // The argument order differs from this method's own: Params.forRegisterAccount takes
        // email, password and confirmation first, then first and last name.
        useCase.execute(getObservable(), CreateAccount.Params.forRegisterAccount(email, password, passwordConfirm, firstName, lastName));
    }

    private DefaultDisposable<Boolean> getObservable(){
        return new DefaultDisposable<Boolean>(){
            // A false result only clears the loading state and shows nothing else; hideLoading may
            // run again in onComplete, so the view must accept repeated calls.
            @Override
            public void onNext(final Boolean success) {
                createAccountViewOption.ifSome(loadDataView -> loadDataView.hideLoading());
                if (success) {
                  createAccountViewOption.ifSome(CreateAccountView::goToRootLoginView);
                }
            }

            @Override
            public void onError(final Throwable error) {
                super.onError(error);
                createAccountViewOption.ifSome(loadDataView -> loadDataView.hideLoading());
                dialogFactory.createErrorAlertDialog(error);
            }

            @Override
            public void onComplete() {
                createAccountViewOption.ifSome(loadDataView -> loadDataView.hideLoading());
            }
        };
    }
}
