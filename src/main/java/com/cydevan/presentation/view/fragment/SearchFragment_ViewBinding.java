/*
 * Extends the base grid binding by binding subText, and unbinding clears subText before the base
 * fields.
 */
package com.cydevan.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cydevan.R;

public class SearchFragment_ViewBinding extends BaseGridFragment_ViewBinding {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.subText = Utils.findRequiredViewAsType(source, R.id.background_text_subtext, "field 'subText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind(), and a second unbind throws before reaching the base class.
    target.subText = null;

    super.unbind();
  }
}
