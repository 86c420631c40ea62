/*
 * Sizes a disk cache from the total size of a directory's volume; if StatFs rejects the path, 5
 * MiB is returned.
 */
package com.cydevan.presentation.utils;

import android.os.Build;
import android.os.StatFs;

import java.io.File;

public final class CacheUtil {

  private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;
  private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;

  public static long calculateDiskCacheSize(File dir) {
    long size = MIN_DISK_CACHE_SIZE;

    try {
      StatFs statFs = new StatFs(dir.getAbsolutePath());
      // Block count times block size is total space, not free space: 16 GiB / 30 ≈ 546 MiB is
      // clamped to 100 MiB, while 60 MiB / 30 = 2 MiB is raised to 5 MiB.
      long available = ((long) (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCount() : statFs.getBlockCountLong())) * (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSize() : statFs.getBlockSizeLong());
      // Target a thirtieth of the total space.
      size = available / 30;
    } catch (IllegalArgumentException ignored) {
    }
    // Bound inside min/max size for disk cache.
    return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
  }


}
