/*
 * Connects the library root fragment's pager and tab strip to views in its inflated layout. The
 * constructor assigns both fields, and unbind clears them once.
 */
package com.cydevan.presentation.view.fragment.library;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LibraryRootFragment_ViewBinding implements Unbinder {
  private LibraryRootFragment target;

  public LibraryRootFragment_ViewBinding(LibraryRootFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    LibraryRootFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerTab = null;
  }
}
