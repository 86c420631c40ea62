/*
 * Wraps ApplicationModule.provideOkHttpCache so a Context-dependent Cache can be supplied on
 * request. It rejects a null result.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApplicationModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOkHttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The Context is resolved from its provider at call time, and the cache-building method runs
    // again on each get().
    return provideOkHttpCache(contextProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpCacheFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOkHttpCacheFactory(contextProvider);
  }

  public static Cache provideOkHttpCache(Context context) {
    // A null Cache from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ApplicationModule.provideOkHttpCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
