/*
 * Builds PlayerImp instances for Dagger by holding one Provider per constructor dependency and
 * resolving all four each time get() is called. get() pulls a value from every provider in
 * constructor order and hands them to newInstance, which is the only place here that the PlayerImp
 * constructor is invoked. Any change to that constructor's parameters must therefore be mirrored
 * in the fields, in both argument lists and in newInstance. create is a static shortcut that wraps
 * the same four providers in a new factory.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayEventAggregate;
import com.cydevan.domain.interactor.player.core.state.ServiceStateFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerImp_Factory implements Factory<PlayerImp> {
  private final Provider<ServiceStateFactory> stateFactoryProvider;

  private final Provider<EventHandlerStrategy> eventHandlerStrategyProvider;

  private final Provider<IPlayEventAggregate> eventAggregateProvider;

  private final Provider<PlayEventHandler> playEventHandlerProvider;

  public PlayerImp_Factory(
      Provider<ServiceStateFactory> stateFactoryProvider,
      Provider<EventHandlerStrategy> eventHandlerStrategyProvider,
      Provider<IPlayEventAggregate> eventAggregateProvider,
      Provider<PlayEventHandler> playEventHandlerProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
    this.eventHandlerStrategyProvider = eventHandlerStrategyProvider;
    this.eventAggregateProvider = eventAggregateProvider;
    this.playEventHandlerProvider = playEventHandlerProvider;
  }

  @Override
  public PlayerImp get() {
    // Each call asks every provider again, so whether the dependencies are shared or fresh for
    // each PlayerImp depends on how those providers are scoped, not on this class.
    return newInstance(
        stateFactoryProvider.get(),
        eventHandlerStrategyProvider.get(),
        eventAggregateProvider.get(),
        playEventHandlerProvider.get());
  }

  public static PlayerImp_Factory create(

      Provider<ServiceStateFactory> stateFactoryProvider,
      Provider<EventHandlerStrategy> eventHandlerStrategyProvider,
      Provider<IPlayEventAggregate> eventAggregateProvider,
      Provider<PlayEventHandler> playEventHandlerProvider) {
    return new PlayerImp_Factory(
        stateFactoryProvider,
        eventHandlerStrategyProvider,
        eventAggregateProvider,
        playEventHandlerProvider);
  }

  public static PlayerImp newInstance(
      ServiceStateFactory stateFactory,
      EventHandlerStrategy eventHandlerStrategy,
      IPlayEventAggregate eventAggregate,
      PlayEventHandler playEventHandler) {
    return new PlayerImp(stateFactory, eventHandlerStrategy, eventAggregate, playEventHandler);
  }
}
