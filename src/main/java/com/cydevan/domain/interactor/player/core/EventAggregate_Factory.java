/*
 * Supplies EventAggregate instances for dependency injection. It holds one provider per
 * constructor argument and, on each get, pulls a value from every provider and passes them to
 * newInstance, which calls the constructor.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAggregate_Factory implements Factory<EventAggregate> {
  private final Provider<IPlayerService> playerServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventAggregate_Factory(
      Provider<IPlayerService> playerServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.playerServiceProvider = playerServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EventAggregate get() {
    // Providers are queried in constructor order on every call, so each get may yield a separate
    // EventAggregate.
    return newInstance(playerServiceProvider.get(), eventBusProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Only stores the providers; no provider is queried until get is called.
   */
  public static EventAggregate_Factory create(Provider<IPlayerService> playerServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EventAggregate_Factory(playerServiceProvider, eventBusProvider, postExecutionThreadProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers; the argument order matches the
   * EventAggregate constructor.
   */
  public static EventAggregate newInstance(IPlayerService playerService, EventBus eventBus,
      PostExecutionThread postExecutionThread) {
    return new EventAggregate(playerService, eventBus, postExecutionThread);
  }
}
