/*
 * Binds seven account-summary views from the inflated layout to the fragment's fields. It also
 * wires the sign-out button to onSignOutClick through a debouncing listener. The button view is
 * kept so unbind can detach that listener; unbind also nulls every bound field and may run only
 * once.
 */
package com.cydevan.presentation.view.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AccountSummeryFragment_ViewBinding implements Unbinder {
  private AccountSummeryFragment target;

  /**
   * Keeps the sign-out button so unbind can remove its click listener.
   */
  private View view7f0a005e;

  @UiThread
  public AccountSummeryFragment_ViewBinding(final AccountSummeryFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type; the quoted field name
    // appears in that error.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircularImageView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.audioBookCount = Utils.findRequiredViewAsType(source, R.id.audio_book_count, "field 'audioBookCount'", TextView.class);
    target.rentalCount = Utils.findRequiredViewAsType(source, R.id.rental_count, "field 'rentalCount'", TextView.class);
    target.creditCount = Utils.findRequiredViewAsType(source, R.id.credit_count, "field 'creditCount'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ar_sign_out_button, "method 'onSignOutClick'");
    this.view7f0a005e = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps do not trigger sign-out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSummeryFragment target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.backgroundImage = null;
    target.audioBookCount = null;
    target.rentalCount = null;
    target.creditCount = null;
    target.userName = null;
    target.userEmail = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    view7f0a005e.setOnClickListener(null);
    view7f0a005e = null;
  }
}
