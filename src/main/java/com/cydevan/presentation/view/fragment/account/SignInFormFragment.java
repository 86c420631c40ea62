/*
 * Hosts the sign-in form: username and password fields whose values go to
 * SignInPresenter.logInUser when the sign-in button is clicked, plus a button to the
 * forgot-password screen. It implements the same SignInView as LoginFragment, so the same
 * presenter callbacks land here while the form is shown. goToLibraryView opens Library built with
 * true, where LoginFragment uses the no-argument constructor. flushActivityInjector re-initializes
 * MainActivity's injector. The presenter is attached in onActivityCreated, attached again in
 * onResume and detached in onPause.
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
import com.cydevan.presentation.navigation.screen.ForgotPassword;
import com.cydevan.presentation.navigation.screen.Library;
import com.cydevan.presentation.presenter.account.SignInPresenter;
import com.cydevan.presentation.view.activity.MainActivity;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;
import com.cydevan.presentation.view.views.login.SignInView;

import javax.inject.Inject;

public class SignInFormFragment extends BaseFragment implements SignInView {

  @Inject SignInPresenter signInPresenter;
  @Inject Navigator navigator;
  @Inject SignInFormToolbarManager toolbarManager;
  @Inject DialogFactory dialogFactory;

  @BindView(R.id.sf_username_text) EditText userNameEditText;
  @BindView(R.id.sf_password_text) EditText passwordEditText;

  MaterialDialog loadingDialog;

  @Override protected int layoutId() {
    return R.layout.account_signin_form;
  }

  @Override protected void initializeInjection() {
      DaggerFragmentComponent
              .factory()
              .create(this.getComponent(ActivityComponent.class))
              .inject(this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Requires an AppCompatActivity host, or the cast throws.
    toolbarManager.activityCreated((AppCompatActivity) getActivity());
    signInPresenter.viewCreated(this);
  }

  @Override public void onResume() {
    super.onResume();
    signInPresenter.viewResumed(this);
  }

  @Override public void onPause() {
    super.onPause();
    signInPresenter.viewDetached();
  }

  @OnClick(R.id.sf_forgot_password_button) public void onForgotPasswordClick() {
    navigator.goTo(new ForgotPassword(), getActivity());
  }

  @OnClick(R.id.sf_sign_in_button) public void onSignInClick() {
    // Both fields are sent exactly as typed, without trimming; an empty field arrives as an empty
    // string.
    signInPresenter.logInUser(userNameEditText.getText().toString(), passwordEditText.getText().toString());
  }

  @Override public void goToLibraryView() {
    navigator.goTo(new Library(true), getActivity());
  }

  @Override public void flushActivityInjector() {
    // Skipped when the fragment is detached or the activity is finishing; otherwise the host must
    // be a MainActivity, or the cast throws.
    if(getActivity() != null && !getActivity().isFinishing()){
        ((MainActivity)getActivity()).initializeInjector();
    }
  }

  @Override public void showLoading() {
    loadingDialog = dialogFactory.createLoadingDialog();
    loadingDialog.show();
  }

  /**
   * This fragment binds no background image, so the callback does nothing.
   */
  @Override public void blurDefaultAvatar() {}

  @Override public void hideLoading() {
    // Dismisses only while the activity is alive; the reference is cleared either way.
    if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
  }
}
