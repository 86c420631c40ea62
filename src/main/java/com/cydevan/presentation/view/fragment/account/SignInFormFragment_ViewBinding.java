/*
 * Binds SignInFormFragment's username and password fields and its two buttons. Forgot-password
 * clicks go to onForgotPasswordClick and sign-in clicks go to onSignInClick. unbind clears all
 * four, and it can run only once.
 */
package com.cydevan.presentation.view.fragment.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class SignInFormFragment_ViewBinding implements Unbinder {
  private SignInFormFragment target;

  /**
   * Holds the forgot-password button so that unbind can remove its listener.
   */
  private View view7f0a01e2;

  /**
   * Holds the sign-in button for the same reason.
   */
  private View view7f0a01e4;

  public SignInFormFragment_ViewBinding(final SignInFormFragment target, View source) {
    this.target = target;

    View view;
    // Both text fields must exist as EditText views in the layout; a missing view or one of
    // another type throws here.
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.sf_username_text, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.sf_password_text, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sf_forgot_password_button, "method 'onForgotPasswordClick'");
    view7f0a01e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_sign_in_button, "method 'onSignInClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw.
    this.target = null;

    // The text field references are cleared so the fragment keeps no views after unbind.
    target.userNameEditText = null;
    target.passwordEditText = null;

    view7f0a01e2.setOnClickListener(null);
    view7f0a01e2 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
