package com.cydevan.presentation.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtils {

  /**
   * The narrowest width of a grid column, in dp.
   */
  private static final int MIN_COLUMN_WIDTH_DP = 150;

  private ScreenUtils() {
  }

  /**
   * As many columns of at least 150 dp as the activity's width allows, and never fewer than two;
   * e.g. 360 dp gives two columns and 600 dp four.
   */
  public static int getColumnCount(Activity activity) {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    int widthDp = (int) (metrics.widthPixels / metrics.density);
    return Math.max(2, widthDp / MIN_COLUMN_WIDTH_DP);
  }
}
