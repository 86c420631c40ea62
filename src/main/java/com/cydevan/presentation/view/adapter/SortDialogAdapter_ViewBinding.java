/*
 * Fills a SortDialogAdapter's text and arrow view fields from a row view and clears them on
 * unbind. Construction fails if either id is missing from the row or has the wrong view type.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class SortDialogAdapter_ViewBinding implements Unbinder {
  private SortDialogAdapter target;

  @UiThread
  public SortDialogAdapter_ViewBinding(SortDialogAdapter target, View source) {
    this.target = target;

    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_diolog_text, "field 'sortText'", TextView.class);
    target.sortArrow = Utils.findRequiredViewAsType(source, R.id.sort_arrow, "field 'sortArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortDialogAdapter target = this.target;
    // Clearing target first makes any later unbind throw IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortText = null;
    target.sortArrow = null;
  }
}
