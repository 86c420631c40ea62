/*
 * Supplies the Gson returned by ApplicationModule.providesGson(), through one shared stateless
 * factory instance.
 */
package com.cydevan.DI.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static ApplicationModule_ProvidesGsonFactory create() {
    // INSTANCE is created on first use through class loading in the holder.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    // This wrapper does not cache anything, and a null Gson triggers NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesGsonFactory INSTANCE = new ApplicationModule_ProvidesGsonFactory();
  }
}
