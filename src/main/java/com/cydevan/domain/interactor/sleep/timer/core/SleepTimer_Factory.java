/*
 * Builds SleepTimer instances for Dagger from providers of the behaviour strategy and the event
 * bus.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepTimer_Factory implements Factory<SleepTimer> {
  private final Provider<SleepTimerBehaviourStrategy> behaviourProvider;

  private final Provider<EventBus> eventBusProvider;

  public SleepTimer_Factory(
      Provider<SleepTimerBehaviourStrategy> behaviourProvider,
      Provider<EventBus> eventBusProvider) {
    this.behaviourProvider = behaviourProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SleepTimer get() {
    // Each call asks both providers and builds a new SleepTimer with its own countDown subject.
    // Whether the strategy and the bus are shared depends on what the providers return.
    return newInstance(behaviourProvider.get(), eventBusProvider.get());
  }

  public static SleepTimer_Factory create(
      Provider<SleepTimerBehaviourStrategy> behaviourProvider,
      Provider<EventBus> eventBusProvider) {
    // Only stores the providers; nothing is fetched until get is called.
    return new SleepTimer_Factory(behaviourProvider, eventBusProvider);
  }

  public static SleepTimer newInstance(
      SleepTimerBehaviourStrategy behaviour, EventBus eventBus) {
    return new SleepTimer(behaviour, eventBus);
  }
}
