/*
 * Builds the OkHttp response Cache by resolving a Context and handing it to the Companion's
 * provideOkHttpCache, with a null check on the result.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApplicationModule_Companion_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideOkHttpCacheFactory(ApplicationModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Unless the component scopes this binding, every get calls provideOkHttpCache again instead
    // of reusing one Cache.
    return provideOkHttpCache(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideOkHttpCacheFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideOkHttpCacheFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory instance; the caller supplies both the Companion and the
   * Context.
   */
  public static Cache provideOkHttpCache(ApplicationModule.Companion instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
