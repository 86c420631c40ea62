/*
 * Dagger Factory for PlayerFactory. get() reads a Context from the wrapped provider on each call
 * and passes it to newInstance, which builds a new PlayerFactory; create only wraps the provider.
 */
package com.cydevan.infrastructure.player.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerFactory_Factory implements Factory<PlayerFactory> {
  private final Provider<Context> contextProvider;

  public PlayerFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerFactory get() {
    return newInstance(contextProvider.get());
  }

  public static PlayerFactory_Factory create(Provider<Context> contextProvider) {
    return new PlayerFactory_Factory(contextProvider);
  }

  public static PlayerFactory newInstance(Context context) {
    return new PlayerFactory(context);
  }
}
