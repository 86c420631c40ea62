/*
 * Binds the five create-account text inputs from the inflated layout to the fragment's fields. It
 * also routes register-button clicks to onRegisterClick through a debouncing listener. unbind
 * nulls the inputs and detaches the button's listener, and may be called only once.
 */
package com.cydevan.presentation.view.fragment.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  /**
   * Keeps the register button so its click listener can be removed on unbind.
   */
  private View view7f0a009e;

  @UiThread
  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not an EditText, and the error names the
    // field.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.ca_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.ca_last_name, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.ca_email_address, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.ca_password, "field 'password'", EditText.class);
    target.confirmedPass = Utils.findRequiredViewAsType(source, R.id.ca_confirmed_pass, "field 'confirmedPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ca_register_button, "method 'onRegisterClick'");
    this.view7f0a009e = view;
    // A quick second tap is ignored while the first is still being handled, so one registration
    // request goes out per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.password = null;
    target.confirmedPass = null;

    // Detaching the listener releases the button's reference to the fragment.
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
  }
}
