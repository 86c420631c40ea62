/*
 * Binds ResetPasswordFragment's email field and submit button, sends submit clicks to
 * onResetClick, and undoes both in unbind.
 */
package com.cydevan.presentation.view.fragment.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Held only so that unbind can detach the submit button's listener.
   */
  private View view7f0a01c2;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rp_email is missing from the layout or is not an EditText.
    target.email = Utils.findRequiredViewAsType(source, R.id.rp_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rp_submit_button, "method 'onResetClick'");
    view7f0a01c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
  }
}
