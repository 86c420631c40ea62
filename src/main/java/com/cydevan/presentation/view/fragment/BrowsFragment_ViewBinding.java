/*
 * Binds BrowsFragment's view pager, tab strip, message text and retry button from a root view, and
 * fails if any of them is missing. Retry clicks go through a debouncing listener to onRetryClick;
 * unbind clears the fields and the listener, and may be called only once.
 */
package com.cydevan.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BrowsFragment_ViewBinding implements Unbinder {
  private BrowsFragment target;

  /**
   * Kept so that unbind can remove the retry click listener after the fragment's field is nulled.
   */
  private View view7f0a0107;

  public BrowsFragment_ViewBinding(BrowsFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.fb_message_text, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_retry_button, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.fb_retry_button, "field 'retryButton'", Button.class);
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    BrowsFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerTab = null;
    target.messageText = null;
    target.retryButton = null;

    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
  }
}
