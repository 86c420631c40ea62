/*
 * Supplies SamplePlayer instances for Dagger injection. get pulls one player service and one
 * EventHandlerStrategy from their providers on each call and hands them to newInstance, which
 * calls the constructor directly; create is the static way to build the factory from the two
 * providers.
 */
package com.cydevan.domain.interactor.player.sample;

import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamplePlayer_Factory implements Factory<SamplePlayer> {
  private final Provider<IPlayerService> playerServiceProvider;

  private final Provider<EventHandlerStrategy> eventHandlerStrategyProvider;

  public SamplePlayer_Factory(
      Provider<IPlayerService> playerServiceProvider,
      Provider<EventHandlerStrategy> eventHandlerStrategyProvider) {
    this.playerServiceProvider = playerServiceProvider;
    this.eventHandlerStrategyProvider = eventHandlerStrategyProvider;
  }

  @Override
  public SamplePlayer get() {
    // Because the strategy provider is asked on every get, each SamplePlayer may receive its own
    // strategy unless the provider returns a shared one.
    return newInstance(playerServiceProvider.get(), eventHandlerStrategyProvider.get());
  }

  public static SamplePlayer_Factory create(
      Provider<IPlayerService> playerServiceProvider,
      Provider<EventHandlerStrategy> eventHandlerStrategyProvider) {
    return new SamplePlayer_Factory(playerServiceProvider, eventHandlerStrategyProvider);
  }

  public static SamplePlayer newInstance(
      IPlayerService playerService, EventHandlerStrategy eventHandlerStrategy) {
    return new SamplePlayer(playerService, eventHandlerStrategy);
  }
}
