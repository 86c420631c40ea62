/*
 * Builds OkHttpClient instances for dependency injection by delegating to the providesOkHttpClient
 * method on an ApplicationModule.Companion instance. A Cache and a Context are pulled from their
 * providers on each get() call. The result is checked for null before it is handed back.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ApplicationModule_Companion_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Receiver of the instance call in providesOkHttpClient; create() takes it as an argument.
   */
  private final ApplicationModule.Companion module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvidesOkHttpClientFactory(
      ApplicationModule.Companion module, Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every call, and this factory keeps no earlier client.
    return providesOkHttpClient(module, cacheProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesOkHttpClientFactory create(
      ApplicationModule.Companion module, Provider<Cache> cacheProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvidesOkHttpClientFactory(module, cacheProvider, contextProvider);
  }

  public static OkHttpClient providesOkHttpClient(ApplicationModule.Companion instance,
      Cache cache, Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.providesOkHttpClient(cache, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
