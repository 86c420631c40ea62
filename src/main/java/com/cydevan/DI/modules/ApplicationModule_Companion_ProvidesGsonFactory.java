/*
 * Supplies the Gson instance from the Companion's providesGson, with no dependencies and a null
 * check.
 */
package com.cydevan.DI.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvidesGsonFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached here; each get calls providesGson again.
    return providesGson(module);
  }

  public static ApplicationModule_Companion_ProvidesGsonFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvidesGsonFactory(module);
  }

  /**
   * Static entry point for callers that hold the Companion but no factory.
   */
  public static Gson providesGson(ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
