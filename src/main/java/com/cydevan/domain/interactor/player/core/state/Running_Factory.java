/*
 * Dagger factory for Running. It holds providers for the context, dao and service, and each get
 * resolves all three anew and builds a Running through newInstance.
 */
package com.cydevan.domain.interactor.player.core.state;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Running_Factory implements Factory<Running> {
  private final Provider<IPlayerServiceContext> playerProvider;

  private final Provider<IPlayerDao> daoProvider;

  private final Provider<IPlayerService> playerServiceProvider;

  public Running_Factory(
      Provider<IPlayerServiceContext> playerProvider,
      Provider<IPlayerDao> daoProvider,
      Provider<IPlayerService> playerServiceProvider) {
    this.playerProvider = playerProvider;
    this.daoProvider = daoProvider;
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public Running get() {
    // Each call yields a new Running instance rather than a shared one.
    return newInstance(playerProvider.get(), daoProvider.get(), playerServiceProvider.get());
  }

  /**
   * create wraps providers in a factory; newInstance skips providers and takes resolved
   * dependencies in constructor order.
   */
  public static Running_Factory create(Provider<IPlayerServiceContext> playerProvider,
      Provider<IPlayerDao> daoProvider, Provider<IPlayerService> playerServiceProvider) {
    return new Running_Factory(playerProvider, daoProvider, playerServiceProvider);
  }

  public static Running newInstance(IPlayerServiceContext player, IPlayerDao dao,
      IPlayerService playerService) {
    return new Running(player, dao, playerService);
  }
}
