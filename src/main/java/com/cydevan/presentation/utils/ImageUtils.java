package com.cydevan.presentation.utils;

import android.content.res.Resources;

public final class ImageUtils {

  private ImageUtils() {
  }

  /**
   * Converts density-independent pixels to pixels at the screen's density, e.g. 56 dp is 168 px
   * at density 3.
   */
  public static int dpToPx(int dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
