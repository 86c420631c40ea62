/*
 * Supplies a String-to-String HashMap from the Companion's providesAppStrings, building it from a
 * Context resolved on each get.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvidesAppStringsFactory implements Factory<HashMap<String, String>> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvidesAppStringsFactory(ApplicationModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return providesAppStrings(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesAppStringsFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvidesAppStringsFactory(module, contextProvider);
  }

  /**
   * checkNotNull rejects only null, so an empty map passes; the returned HashMap is mutable, and
   * if the same map is shared, any holder can change entries that others see.
   */
  public static HashMap<String, String> providesAppStrings(ApplicationModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesAppStrings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
