/*
 * Dagger factory for ServiceStateFactory. It stores providers for the concrete PlayerDao and the
 * playback service, and builds a new ServiceStateFactory from them on each get.
 */
package com.cydevan.domain.interactor.player.core.state;

import com.cydevan.domain.interactor.player.core.PlayerDao;
import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceStateFactory_Factory implements Factory<ServiceStateFactory> {
  private final Provider<PlayerDao> playerDaoProvider;

  private final Provider<IPlayerService> playerServiceProvider;

  public ServiceStateFactory_Factory(
      Provider<PlayerDao> playerDaoProvider,
      Provider<IPlayerService> playerServiceProvider) {
    this.playerDaoProvider = playerDaoProvider;
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public ServiceStateFactory get() {
    // Both providers are queried on every get, so any sharing of instances depends on the
    // providers themselves.
    return newInstance(playerDaoProvider.get(), playerServiceProvider.get());
  }

  /**
   * create and newInstance are static; the former wraps providers, the latter takes resolved
   * values.
   */
  public static ServiceStateFactory_Factory create(Provider<PlayerDao> playerDaoProvider,
      Provider<IPlayerService> playerServiceProvider) {
    return new ServiceStateFactory_Factory(playerDaoProvider, playerServiceProvider);
  }

  public static ServiceStateFactory newInstance(PlayerDao playerDao, IPlayerService playerService) {
    return new ServiceStateFactory(playerDao, playerService);
  }
}
