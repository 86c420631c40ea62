package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Same client wiring as the Companion variant, but it calls the static module method, so no module
 * instance is held or passed.
 */
public final class ApplicationModule_ProvidesOkayHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesOkayHttpClientFactory(Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Cache is fetched before Context, so a cache provider that throws ends the call before
    // Context is requested.
    return providesOkayHttpClient(cacheProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesOkayHttpClientFactory create(Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesOkayHttpClientFactory(cacheProvider, contextProvider);
  }

  public static OkHttpClient providesOkayHttpClient(Cache cache, Context context) {
    // A null client throws here with the message below.
    return Preconditions.checkNotNull(ApplicationModule.providesOkayHttpClient(cache, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
