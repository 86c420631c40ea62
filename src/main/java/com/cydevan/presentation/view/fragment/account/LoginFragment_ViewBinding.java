/*
 * Connects LoginFragment to its inflated layout. The constructor finds the background image and
 * the two buttons in source and routes button clicks to onSignInClick and onRegisterClick. unbind
 * reverses this once.
 */
package com.cydevan.presentation.view.fragment.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept so that unbind can remove the sign-in button's listener.
   */
  private View view7f0a01ec;

  private View view7f0a00b8;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not an ImageView; the quoted
    // text names the field in that error.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onSignInClick'");
    view7f0a01ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_button, "method 'onRegisterClick'");
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the buttons
    // no longer keep it reachable.
    view7f0a01ec.setOnClickListener(null);
    view7f0a01ec = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
  }
}
