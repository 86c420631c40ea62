/*
 * Ties a view's vertical offset to nested scrolling inside a CoordinatorLayout.
 * onStartNestedScroll accepts only vertical scrolls, and only while translation is enabled.
 * onNestedPreScroll then moves the view by each scroll delta, kept between fully shown and fully
 * hidden. The flag and the extra height are set in the constructor or replaced through
 * setBehaviorTranslationEnabled, and resetOffset puts the view back at zero.
 */
package com.cydevan.presentation.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation out of sight while the content scrolls down and back while it
 * scrolls up, when translation is enabled.
 */
public class NavBarBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

  private boolean behaviorTranslationEnabled;
  private int navigationBarHeight;

  public NavBarBehavior(boolean behaviorTranslationEnabled, int navigationBarHeight) {
    this.behaviorTranslationEnabled = behaviorTranslationEnabled;
    this.navigationBarHeight = navigationBarHeight;
  }

  public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled, int navigationBarHeight) {
    this.behaviorTranslationEnabled = behaviorTranslationEnabled;
    this.navigationBarHeight = navigationBarHeight;
  }

  /**
   * Puts the view back in place, animated or at once.
   */
  public void resetOffset(V view, boolean withAnimation) {
    if (withAnimation) {
      view.animate().translationY(0);
    } else {
      view.setTranslationY(0);
    }
  }

  @Override
  public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
      @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
    return behaviorTranslationEnabled && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
      @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    // consumed is never written, so the whole scroll delta still reaches the scrolling content.
    if (!behaviorTranslationEnabled) return;
    // The hidden extent is the view's own height plus navigationBarHeight. For example, a 56 px
    // view with a 48 px bar can move down 104 px.
    float max = child.getHeight() + navigationBarHeight;
    // A downward scroll (dy > 0) pushes the view down. For example, at 90 with dy 30 the sum 120
    // is clamped to 104, and at 10 with dy -30 it is clamped to 0.
    child.setTranslationY(Math.max(0, Math.min(max, child.getTranslationY() + dy)));
  }
}
