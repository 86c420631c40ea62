/*
 * Dagger factory for NotRunning. It keeps a provider for each of the three constructor
 * dependencies. On each get it pulls a value from every provider and passes them to newInstance,
 * which calls the constructor.
 */
package com.cydevan.domain.interactor.player.core.state;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotRunning_Factory implements Factory<NotRunning> {
  private final Provider<IPlayerServiceContext> playerProvider;

  private final Provider<IPlayerDao> playerDaoProvider;

  private final Provider<IPlayerService> playerServiceProvider;

  public NotRunning_Factory(
      Provider<IPlayerServiceContext> playerProvider,
      Provider<IPlayerDao> playerDaoProvider,
      Provider<IPlayerService> playerServiceProvider) {
    this.playerProvider = playerProvider;
    this.playerDaoProvider = playerDaoProvider;
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public NotRunning get() {
    // Provider values are passed in constructor order: context, dao, service.
    return newInstance(playerProvider.get(), playerDaoProvider.get(), playerServiceProvider.get());
  }

  /**
   * create wraps providers in a new factory, while newInstance bypasses providers and takes
   * already-resolved dependencies.
   */
  public static NotRunning_Factory create(
      Provider<IPlayerServiceContext> playerProvider,
      Provider<IPlayerDao> playerDaoProvider,
      Provider<IPlayerService> playerServiceProvider) {
    return new NotRunning_Factory(playerProvider, playerDaoProvider, playerServiceProvider);
  }

  public static NotRunning newInstance(IPlayerServiceContext player, IPlayerDao dao,
      IPlayerService playerService) {
    return new NotRunning(player, dao, playerService);
  }
}
