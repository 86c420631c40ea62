/*
 * Binds WelcomeToDpDialog's title and message fields to the wdp_heading and wdp_message views
 * inside a given view. findRequiredViewAsType throws if either view is missing or is not a
 * TextView. unbind nulls both fields and this binding's target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.cydevan.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class WelcomeToDpDialog_ViewBinding implements Unbinder {
  private WelcomeToDpDialog target;

  public WelcomeToDpDialog_ViewBinding(WelcomeToDpDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.wdp_heading, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.wdp_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeToDpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
  }
}
