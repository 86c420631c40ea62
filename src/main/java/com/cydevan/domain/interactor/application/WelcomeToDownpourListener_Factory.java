/*
 * Dagger Factory for WelcomeToDownpourListener: it holds four providers (message event repository,
 * user mediator, event bus, scheduler) and on every get() pulls one value from each to build a
 * fresh listener, keeping nothing between calls.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WelcomeToDownpourListener_Factory implements Factory<WelcomeToDownpourListener> {
  private final Provider<IMessageEventRepository> messageEventRepositoryProvider;

  private final Provider<UserMediator> userMediatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The long-running qualifier on the constructor parameter is not repeated here, so whichever
   * Scheduler provider is passed to create is the one the listener observes on.
   */
  private final Provider<Scheduler> longRunningSchedulerProvider;

  public WelcomeToDownpourListener_Factory(
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<UserMediator> userMediatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    this.messageEventRepositoryProvider = messageEventRepositoryProvider;
    this.userMediatorProvider = userMediatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.longRunningSchedulerProvider = longRunningSchedulerProvider;
  }

  @Override
  public WelcomeToDownpourListener get() {
    return newInstance(messageEventRepositoryProvider.get(), userMediatorProvider.get(), eventBusProvider.get(), longRunningSchedulerProvider.get());
  }

  /**
   * Wraps the providers without calling them; their order must match the constructor's parameters.
   */
  public static WelcomeToDownpourListener_Factory create(
      Provider<IMessageEventRepository> messageEventRepositoryProvider,
      Provider<UserMediator> userMediatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    return new WelcomeToDownpourListener_Factory(messageEventRepositoryProvider, userMediatorProvider, eventBusProvider, longRunningSchedulerProvider);
  }

  /**
   * Creates a listener from ready instances through the package-private constructor, bypassing the
   * providers.
   */
  public static WelcomeToDownpourListener newInstance(
      IMessageEventRepository messageEventRepository, UserMediator userMediator, EventBus eventBus,
      Scheduler longRunningScheduler) {
    return new WelcomeToDownpourListener(messageEventRepository, userMediator, eventBus, longRunningScheduler);
  }
}
