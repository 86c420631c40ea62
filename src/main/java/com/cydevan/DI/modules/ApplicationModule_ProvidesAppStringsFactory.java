/*
 * Supplies a HashMap from String to String, built by ApplicationModule.providesAppStrings from a
 * Context. Null results are refused.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppStringsFactory implements Factory<HashMap<String, String>> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesAppStringsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HashMap<String, String> get() {
    // There is no caching here: each get() obtains a Context and calls the module method again,
    // which may build a new map.
    return providesAppStrings(contextProvider.get());
  }

  public static ApplicationModule_ProvidesAppStringsFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesAppStringsFactory(contextProvider);
  }

  public static HashMap<String, String> providesAppStrings(Context context) {
    // checkNotNull passes a non-null map through unchanged and throws NullPointerException on
    // null.
    return Preconditions.checkNotNull(ApplicationModule.providesAppStrings(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
