/*
 * Dagger factory for DownloaderController. get asks both providers for fresh values and builds a
 * new controller on every call. newInstance takes the connection factory as Object and casts it,
 * so any argument that is not a ServiceConnectionFactory throws ClassCastException.
 */
package com.cydevan.data.downloader;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloaderController_Factory implements Factory<DownloaderController> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceConnectionFactory> factoryProvider;

  public DownloaderController_Factory(Provider<Context> contextProvider,
      Provider<ServiceConnectionFactory> factoryProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DownloaderController get() {
    return newInstance(contextProvider.get(), factoryProvider.get());
  }

  public static DownloaderController_Factory create(Provider<Context> contextProvider,
      Provider<ServiceConnectionFactory> factoryProvider) {
    return new DownloaderController_Factory(contextProvider, factoryProvider);
  }

  public static DownloaderController newInstance(Context context, Object factory) {
    return new DownloaderController(context, (ServiceConnectionFactory) factory);
  }
}
