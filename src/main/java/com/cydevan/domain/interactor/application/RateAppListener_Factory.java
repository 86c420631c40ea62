/*
 * Dagger Factory for RateAppListener that keeps providers for the message event repository, the
 * event bus and a scheduler, and on each get() takes one value from each to build a new listener.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RateAppListener_Factory implements Factory<RateAppListener> {
  private final Provider<IMessageEventRepository> messageEventRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The long-running qualifier on the constructor parameter is not applied here, so this provider
   * alone decides which scheduler the listener uses.
   */
  private final Provider<Scheduler> longRunningSchedulerProvider;

  public RateAppListener_Factory(
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    this.messageEventRepositoryProvider = messageEventRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.longRunningSchedulerProvider = longRunningSchedulerProvider;
  }

  @Override
  public RateAppListener get() {
    return newInstance(messageEventRepositoryProvider.get(), eventBusProvider.get(), longRunningSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get().
   */
  public static RateAppListener_Factory create(
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    return new RateAppListener_Factory(messageEventRepositoryProvider, eventBusProvider, longRunningSchedulerProvider);
  }

  /**
   * Builds straight from instances, skipping the providers.
   */
  public static RateAppListener newInstance(IMessageEventRepository messageEventRepository,
      EventBus eventBus, Scheduler longRunningScheduler) {
    return new RateAppListener(messageEventRepository, eventBus, longRunningScheduler);
  }
}
