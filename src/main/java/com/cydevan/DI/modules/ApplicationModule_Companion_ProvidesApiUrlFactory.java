/*
 * Supplies a String from the Companion's providesApiUrl, computed from a Context that is taken
 * from its provider on each get.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvidesApiUrlFactory implements Factory<String> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvidesApiUrlFactory(ApplicationModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is resolved per call, so the factory can be built before a Context exists as
    // long as the provider can supply one by the time get runs.
    return providesApiUrl(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesApiUrlFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvidesApiUrlFactory(module, contextProvider);
  }

  public static String providesApiUrl(ApplicationModule.Companion instance, Context context) {
    // Only a null result is rejected; any non-null String is returned as it is.
    return Preconditions.checkNotNull(instance.providesApiUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
