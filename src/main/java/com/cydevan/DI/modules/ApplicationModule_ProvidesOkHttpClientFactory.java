/*
 * Builds OkHttpClient instances through the static ApplicationModule.providesOkHttpClient. Unlike
 * the Companion variant, it takes no module instance, only the Cache and Context providers.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesOkHttpClientFactory(Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache provider is asked before the Context provider, matching the argument order, and
    // both are queried on every get().
    return providesOkHttpClient(cacheProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesOkHttpClientFactory create(Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesOkHttpClientFactory(cacheProvider, contextProvider);
  }

  public static OkHttpClient providesOkHttpClient(Cache cache, Context context) {
    // The client returned by the module is null-checked, and a null value throws
    // NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.providesOkHttpClient(cache, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
