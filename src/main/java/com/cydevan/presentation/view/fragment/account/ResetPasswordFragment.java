/*
 * Shows the password reset form: an email field and a submit button whose click sends the typed
 * address to ResetPasswordPresenter.resetPassword. The presenter reaches back through the
 * ResetPasswordView callbacks to show and hide a loading dialog and, through goToRootLoginView, to
 * call the navigator's goBack. Injection uses the same DaggerFragmentComponent path as the other
 * account fragments. The toolbar is set up by SignInFormToolbarManager once the activity exists.
 */
package com.cydevan.presentation.view.fragment.account;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.ResetPasswordPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;
import com.cydevan.presentation.view.views.login.ResetPasswordView;

import javax.inject.Inject;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    @BindView(R.id.rp_email)
    EditText email;

    @Inject ResetPasswordPresenter resetPasswordPresenter;
    @Inject DialogFactory dialogFactory;
    @Inject Navigator navigator;
    @Inject
    SignInFormToolbarManager toolbarManager;

    /**
     * Set by showLoading and cleared by hideLoading.
     */
    MaterialDialog loadingDialog;

    @Override protected int layoutId() {
        return R.layout.account_reset_password;
    }

    @Override protected void initializeInjection() {
        DaggerFragmentComponent
                .factory()
                .create(this.getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an AppCompatActivity host; any other activity fails this cast.
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
        // Attaches this fragment as the presenter's view. onPause detaches it again through
        // viewDetached, and onResume re-attaches it.
        resetPasswordPresenter.viewCreated(this);
    }

    @Override public void onResume() {
        super.onResume();
        resetPasswordPresenter.viewResumed(this);
    }

    @Override public void onPause() {
        super.onPause();
        resetPasswordPresenter.viewDetached();
    }

    @Override public void goToRootLoginView() {
        navigator.goBack(getActivity());
    }

    @OnClick(R.id.rp_submit_button) public void onResetClick() {
        // The raw text is passed on with no trimming or checking here, so an empty field reaches
        // the presenter as an empty string.
        resetPasswordPresenter.resetPassword(email.getText().toString());
    }

    @Override public void showLoading() {
        loadingDialog = dialogFactory.createLoadingDialog();
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        // Same guard as the other account fragments: it dismisses only while the activity is alive
        // and always drops the reference.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
