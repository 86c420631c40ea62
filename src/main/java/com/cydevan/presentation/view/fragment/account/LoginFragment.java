/*
 * Shows the signed-out account screen: a blurred generic avatar as the background, buttons that
 * open the sign-in form or account creation, and a settings menu item. Dagger fills the presenter,
 * dialog factory, navigator and toolbar manager through initializeInjection, and ButterKnife binds
 * the image and the buttons. The fragment hands itself to SignInPresenter when the activity is
 * created, hands itself over again on every onResume and detaches on onPause. The presenter drives
 * it through the SignInView callbacks blurDefaultAvatar, goToLibraryView, showLoading and
 * hideLoading.
 */
package com.cydevan.presentation.view.fragment.account;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.CreateAccount;
import com.cydevan.presentation.navigation.screen.Library;
import com.cydevan.presentation.navigation.screen.Preferences;
import com.cydevan.presentation.navigation.screen.SinInForm;
import com.cydevan.presentation.presenter.account.SignInPresenter;
import com.cydevan.presentation.utils.BlurTransformation;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.AccountToolbarManager;
import com.cydevan.presentation.view.views.login.SignInView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements SignInView {

  @BindView(R.id.background_image)
  ImageView backgroundImage;

  @Inject SignInPresenter signInPresenter;
  @Inject DialogFactory dialogFactory;
  @Inject Navigator navigator;
  @Inject AccountToolbarManager toolbarManager;

  /**
   * Holds the dialog from the latest showLoading. hideLoading sets it back to null, so a later
   * hideLoading with no new showLoading does nothing.
   */
  MaterialDialog loadingDialog;

  @Override protected int layoutId() {
    return R.layout.account_root_not_logged_in;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host activity to be an AppCompatActivity; any other host throws
    // ClassCastException here.
    toolbarManager.activityCreated((AppCompatActivity) getActivity());
    signInPresenter.viewCreated(this);
  }

  @Override public void onResume() {
    super.onResume();
    signInPresenter.viewResumed(this);
  }

  @Override public void blurDefaultAvatar() {
    // Skips the load when the fragment is detached or the activity is finishing, because
    // Glide.with rejects an activity that is being torn down.
    if (getActivity() != null && !getActivity().isFinishing()) {
      Glide.with(getActivity())
          .load(R.drawable.account_ic_generic_avatar)
          .apply(
              new RequestOptions().override(100, 100).transform(new BlurTransformation(getActivity())))
          .into(backgroundImage);
    }
  }

  @Override public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    toolbarManager.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the settings action is handled here; returning false for any other item leaves it to
    // the rest of Android's menu dispatch.
    if (item.getItemId() == R.id.action_settings_view) {
      navigator.goTo(new Preferences(), getActivity());
      return true;
    }
    return false;
  }

  @OnClick(R.id.sign_in_button) public void onSignInClick() {
    navigator.goTo(new SinInForm(), getActivity());
  }

  @OnClick(R.id.create_account_button) public void onRegisterClick() {
    navigator.goTo(new CreateAccount(), getActivity());
  }

  @Override public void goToLibraryView() {
    navigator.goTo(new Library(), getActivity());
  }

  @Override public void onPause() {
    super.onPause();
    // Pairs with viewResumed in onResume: the presenter loses this view on every pause and gets it
    // back on every resume.
    signInPresenter.viewDetached();
  }

  @Override protected void initializeInjection() {
      DaggerFragmentComponent
              .factory()
              .create(this.getComponent(ActivityComponent.class))
              .inject(this);  }

  @Override public void flushActivityInjector() {

  }

  @Override public void showLoading() {
    loadingDialog = dialogFactory.createLoadingDialog();
    loadingDialog.show();
  }

  @Override public void hideLoading() {
    // Dismisses only while the activity is still alive, but drops the reference in every case, so
    // calling hideLoading twice is harmless.
    if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
  }
}
