/*
 * Looks up MainActivity's four layout views by id, either in the window's decor view or in a given
 * root view, and stores them in the activity's fields. unbind clears them again.
 */
package com.cydevan.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.cydevan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, so the layout must contain all four ids.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.bottomNavWrap = Utils.findRequiredViewAsType(source, R.id.bottom_nav_wrap, "field 'bottomNavWrap'", LinearLayout.class);
    target.mainContentFrame = Utils.findRequiredViewAsType(source, R.id.main_content_frame, "field 'mainContentFrame'", FrameLayout.class);
    target.persistentBar = Utils.findRequiredViewAsType(source, R.id.persistent_bar, "field 'persistentBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail right away instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.bottomNavWrap = null;
    target.mainContentFrame = null;
    target.persistentBar = null;
  }
}
