/*
 * ButterKnife binding that finds the R.id.toolbar view in the source view and assigns it to the
 * manager's toolbar field. The lookup fails if no such view exists, and unbind clears the field.
 */
package com.cydevan.presentation.view.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class ToolbarManager_ViewBinding implements Unbinder {
  private ToolbarManager target;

  public ToolbarManager_ViewBinding(ToolbarManager target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ToolbarManager target = this.target;
    // A binding can be released only once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
