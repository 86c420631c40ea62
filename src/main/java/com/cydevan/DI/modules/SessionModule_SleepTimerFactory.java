/*
 * Generated factory that builds a SleepTimer from a behaviour-strategy provider and an EventBus
 * provider through SessionModule.sleepTimer. get() resolves both providers and constructs a new
 * timer on every call. Any once-per-session reuse depends on the component that wraps this
 * factory. The static sleepTimer method takes ready values and applies the same null check.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimerBehaviourStrategy;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_SleepTimerFactory implements Factory<SleepTimer> {
  private final Provider<SleepTimerBehaviourStrategy> sleepTimerBehaviourStrategyProvider;

  private final Provider<EventBus> eventBusProvider;

  public SessionModule_SleepTimerFactory(
      Provider<SleepTimerBehaviourStrategy> sleepTimerBehaviourStrategyProvider,
      Provider<EventBus> eventBusProvider) {
    this.sleepTimerBehaviourStrategyProvider = sleepTimerBehaviourStrategyProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SleepTimer get() {
    // Strategy first, then bus, matching both the module method and the SleepTimer constructor.
    return sleepTimer(sleepTimerBehaviourStrategyProvider.get(), eventBusProvider.get());
  }

  public static SessionModule_SleepTimerFactory create(
      Provider<SleepTimerBehaviourStrategy> sleepTimerBehaviourStrategyProvider,
      Provider<EventBus> eventBusProvider) {
    return new SessionModule_SleepTimerFactory(sleepTimerBehaviourStrategyProvider, eventBusProvider);
  }

  public static SleepTimer sleepTimer(SleepTimerBehaviourStrategy sleepTimerBehaviourStrategy,
      EventBus eventBus) {
    return Preconditions.checkNotNull(SessionModule.sleepTimer(sleepTimerBehaviourStrategy, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
