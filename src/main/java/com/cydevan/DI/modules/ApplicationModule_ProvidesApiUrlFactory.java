/*
 * Supplies the String from ApplicationModule.providesApiUrl, which is derived from a Context. A
 * null return is not allowed.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesApiUrlFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesApiUrlFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context comes from the provider on each call, so the module method runs again every
    // time.
    return providesApiUrl(contextProvider.get());
  }

  public static ApplicationModule_ProvidesApiUrlFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesApiUrlFactory(contextProvider);
  }

  public static String providesApiUrl(Context context) {
    // If the module returns null, a NullPointerException is thrown here instead of a null URL
    // being injected.
    return Preconditions.checkNotNull(ApplicationModule.providesApiUrl(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
