/*
 * Binds BaseGridFragment's grid, retry button and heading text from a root view, and fails if any
 * of them is missing. Retry clicks go through a debouncing listener to onRetryClick, and unbind
 * undoes all of it once.
 */
package com.cydevan.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class BaseGridFragment_ViewBinding implements Unbinder {
  private BaseGridFragment target;

  /**
   * Keeps the retry button so that unbind can detach its click listener after the fragment's
   * fields are cleared.
   */
  private View view7f0a01b5;

  public BaseGridFragment_ViewBinding(BaseGridFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_grid, "field 'recyclerView'", ShimmerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.retry_button, "field 'retryButton'", Button.class);
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.headingText = Utils.findRequiredViewAsType(source, R.id.background_text_heading, "field 'headingText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseGridFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.retryButton = null;
    target.headingText = null;

    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
  }
}
