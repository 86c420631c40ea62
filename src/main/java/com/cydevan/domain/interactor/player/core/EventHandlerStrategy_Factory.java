/*
 * Supplies EventHandlerStrategy instances for dependency injection. It holds a provider for each
 * of the four constructor arguments, resolves all of them on every get call, and hands the values
 * to newInstance.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EventHandlerStrategy_Factory implements Factory<EventHandlerStrategy> {
  private final Provider<IPlayerService> playerServiceProvider;

  private final Provider<IPlayerDao> playerDaoProvider;

  private final Provider<ISyncRepository> syncDataRepositoryProvider;

  /**
   * Provides the scheduler that the strategy passes to the playback-started handler; the named
   * qualifier sits on the strategy's constructor, not here.
   */
  private final Provider<Scheduler> threadProvider;

  public EventHandlerStrategy_Factory(
      Provider<IPlayerService> playerServiceProvider,
      Provider<IPlayerDao> playerDaoProvider,
      Provider<ISyncRepository> syncDataRepositoryProvider,
      Provider<Scheduler> threadProvider) {
    this.playerServiceProvider = playerServiceProvider;
    this.playerDaoProvider = playerDaoProvider;
    this.syncDataRepositoryProvider = syncDataRepositoryProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public EventHandlerStrategy get() {
    // Each call resolves all four providers afresh, so the result is a new strategy built from
    // whatever the providers return at that moment.
    return newInstance(playerServiceProvider.get(), playerDaoProvider.get(), syncDataRepositoryProvider.get(), threadProvider.get());
  }

  public static EventHandlerStrategy_Factory create(Provider<IPlayerService> playerServiceProvider,
      Provider<IPlayerDao> playerDaoProvider, Provider<ISyncRepository> syncDataRepositoryProvider,
      Provider<Scheduler> threadProvider) {
    return new EventHandlerStrategy_Factory(playerServiceProvider, playerDaoProvider, syncDataRepositoryProvider, threadProvider);
  }

  /**
   * Skips the providers and constructs directly from already resolved values, in the constructor's
   * argument order.
   */
  public static EventHandlerStrategy newInstance(IPlayerService playerService, IPlayerDao playerDao,
      ISyncRepository syncDataRepository, Scheduler thread) {
    return new EventHandlerStrategy(playerService, playerDao, syncDataRepository, thread);
  }
}
