/*
 * Dagger factory for MediaSourceFactory. get reads a Context from the provider on every call and
 * builds a new MediaSourceFactory, so nothing is cached here. create wraps a provider, and
 * newInstance builds directly from a Context.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceFactory_Factory implements Factory<MediaSourceFactory> {
  private final Provider<Context> contextProvider;

  public MediaSourceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSourceFactory get() {
    return newInstance(contextProvider.get());
  }

  public static MediaSourceFactory_Factory create(Provider<Context> contextProvider) {
    return new MediaSourceFactory_Factory(contextProvider);
  }

  public static MediaSourceFactory newInstance(Context context) {
    return new MediaSourceFactory(context);
  }
}
