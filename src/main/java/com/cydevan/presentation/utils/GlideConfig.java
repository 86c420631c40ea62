/*
 * Configures Glide's memory use at startup; one size calculation drives both the bitmap pool and
 * the memory settings.
 */
package com.cydevan.presentation.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideConfig extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

    // The pool holds two screens' worth of pixels, and memory cache plus pool is capped at 30% of
    // the app's memory class, or 5% on low-memory devices.
    MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
        .setBitmapPoolScreens(2)
        .setLowMemoryMaxSizeMultiplier(0.05f)
        .setMaxSizeMultiplier(0.3f)
        .build();


    // Pool capacity equals the bitmap pool size computed above.
    builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));
    builder.setMemorySizeCalculator(calculator);
  }


  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
  }
}
