/*
 * Supplies EventHandlerStrategy instances for Dagger: get asks the stored provider for a player
 * service each time and hands it to newInstance, which just calls the constructor.
 */
package com.cydevan.domain.interactor.player.sample;

import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventHandlerStrategy_Factory implements Factory<EventHandlerStrategy> {
  private final Provider<IPlayerService> playerServiceProvider;

  public EventHandlerStrategy_Factory(Provider<IPlayerService> playerServiceProvider) {
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public EventHandlerStrategy get() {
    // Every call builds a new strategy; whether strategies share one service depends on what the
    // provider returns.
    return newInstance(playerServiceProvider.get());
  }

  public static EventHandlerStrategy_Factory create(
      Provider<IPlayerService> playerServiceProvider) {
    return new EventHandlerStrategy_Factory(playerServiceProvider);
  }

  public static EventHandlerStrategy newInstance(IPlayerService playerService) {
    return new EventHandlerStrategy(playerService);
  }
}
