/*
 * Binds LibraryFilterActivity's three value labels and four click handlers to views found under a
 * root view, and unbind undoes this. Every lookup is required, so a missing id or wrong view type
 * fails during construction. Each clickable view is kept in a field so unbind can remove its
 * listener.
 */
package com.cydevan.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class LibraryFilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind throw.
   */
  private LibraryFilterActivity target;

  private View view7f0a0237;

  private View view7f0a01a5;

  private View view7f0a01c4;

  private View view7f0a01b3;

  public LibraryFilterActivity_ViewBinding(LibraryFilterActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryFilterActivity_ViewBinding(LibraryFilterActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view is not a TextView. The quoted text names the field in
    // that error.
    target.titleSortedVal =
        Utils.findRequiredViewAsType(
            source, R.id.title_sorted_filter_val, "field 'titleSortedVal'", TextView.class);
    target.progressFilterVal =
        Utils.findRequiredViewAsType(
            source, R.id.progress_filter_val, "field 'progressFilterVal'", TextView.class);
    target.runtimeFilterVal =
        Utils.findRequiredViewAsType(
            source, R.id.runtime_filter_val, "field 'runtimeFilterVal'", TextView.class);
    // Stored in view7f0a0237 only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.title_storage_filter_wrap, "method 'onTitleSortClick'");
    view7f0a0237 =
        view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTitleSortClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.progress_filter_wrap, "method 'onProgressFilterClick'");
    view7f0a01a5 =
        view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onProgressFilterClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.runtime_filter_wrap, "method 'onRuntimeFilterClick'");
    view7f0a01c4 =
        view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onRuntimeFilterClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.reset_all, "method 'onResetAllClick'");
    view7f0a01b3 =
        view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onResetAllClick();
          }
        });
  }

  @Override
  public void unbind() {
    LibraryFilterActivity target = this.target;
    // Guards against a second unbind. The target is cleared first, marking the bindings as
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its bound views.
    target.titleSortedVal = null;
    target.progressFilterVal = null;
    target.runtimeFilterVal = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable.
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a01a5.setOnClickListener(null);
    view7f0a01a5 = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
  }
}
