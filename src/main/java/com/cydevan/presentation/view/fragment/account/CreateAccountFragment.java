/*
 * Shows the create-account form, five text inputs and a register button, and sends the typed
 * values to the presenter. It uses the same lifecycle handshake as the other account screens:
 * viewCreated when the activity is created, viewResumed on each resume and viewDetached on pause.
 * The presenter drives a loading dialog through showLoading and hideLoading and leaves the form
 * with goToRootLoginView, which goes back through the navigator.
 */
package com.cydevan.presentation.view.fragment.account;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.CreateAccountPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;
import com.cydevan.presentation.view.views.login.CreateAccountView;

import javax.inject.Inject;

public class CreateAccountFragment extends BaseFragment implements CreateAccountView {

    @Inject CreateAccountPresenter presenter;
    @Inject Navigator navigator;
    @Inject DialogFactory dialogFactory;
    @Inject SignInFormToolbarManager toolbarManager;
    @BindView(R.id.ca_first_name) EditText firstName;
    @BindView(R.id.ca_last_name) EditText lastName;
    @BindView(R.id.ca_email_address) EditText email;
    @BindView(R.id.ca_password) EditText password;
    @BindView(R.id.ca_confirmed_pass) EditText confirmedPass;
    /**
     * Holds the dialog between showLoading and hideLoading; it is null whenever no dialog is
     * showing.
     */
    MaterialDialog loadingDialog;

    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires an AppCompatActivity host, as the toolbar manager works on that type.
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
        presenter.viewCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.viewResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.viewDetached();
    }

    @Override
    public void goToRootLoginView() {
        // Going back returns to whatever screen opened this form.
        navigator.goBack(getActivity());
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and replaces the stored reference.
        loadingDialog = dialogFactory.createLoadingDialog();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run safely with no prior showLoading, or twice in a row.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected int layoutId() {
        return R.layout.account_create_account_form;
    }

    @OnClick(R.id.ca_register_button)
    public void onRegisterClick() {
        // Values are read as raw text in form order with no checks, so empty inputs reach the
        // presenter as empty strings.
        presenter.createAccount(
                firstName.getText().toString(),
                lastName.getText().toString(),
                email.getText().toString(),
                password.getText().toString(),
                confirmedPass.getText().toString()
        );
    }
}
