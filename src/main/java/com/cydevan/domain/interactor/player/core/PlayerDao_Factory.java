/*
 * Supplies PlayerDao instances for dependency injection. It holds providers for the play info
 * repository, the event bus and the player data scheduler, resolves all three on each get, and
 * calls the constructor through newInstance.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.repository.IPlayInfoRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PlayerDao_Factory implements Factory<PlayerDao> {
  private final Provider<IPlayInfoRepository> playInfoRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Holds the scheduler on which the DAO's Completables run their repository writes.
   */
  private final Provider<Scheduler> playerDataThreadProvider;

  public PlayerDao_Factory(Provider<IPlayInfoRepository> playInfoRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<Scheduler> playerDataThreadProvider) {
    this.playInfoRepositoryProvider = playInfoRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.playerDataThreadProvider = playerDataThreadProvider;
  }

  @Override
  public PlayerDao get() {
    // Every call resolves the providers again and builds a new DAO; this method keeps no instance
    // of its own.
    return newInstance(playInfoRepositoryProvider.get(), eventBusProvider.get(), playerDataThreadProvider.get());
  }

  public static PlayerDao_Factory create(Provider<IPlayInfoRepository> playInfoRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<Scheduler> playerDataThreadProvider) {
    return new PlayerDao_Factory(playInfoRepositoryProvider, eventBusProvider, playerDataThreadProvider);
  }

  public static PlayerDao newInstance(IPlayInfoRepository playInfoRepository, EventBus eventBus,
      Scheduler playerThread) {
    return new PlayerDao(playInfoRepository, eventBus, playerThread);
  }
}
