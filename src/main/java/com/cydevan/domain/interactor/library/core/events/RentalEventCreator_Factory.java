/*
 * Dagger Factory that builds RentalEventCreator. create stores the two providers, and each get
 * call pulls a strategy and an alarm scheduler from them and hands both to newInstance, which
 * calls the constructor. Code that already holds both dependencies can call newInstance directly
 * without providers.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.domain.service.IAlarmEventScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalEventCreator_Factory implements Factory<RentalEventCreator> {
  private final Provider<RentalEventStrategy> factoryProvider;

  private final Provider<IAlarmEventScheduler> alarmEventSchedulerProvider;

  public RentalEventCreator_Factory(
      Provider<RentalEventStrategy> factoryProvider,
      Provider<IAlarmEventScheduler> alarmEventSchedulerProvider) {
    this.factoryProvider = factoryProvider;
    this.alarmEventSchedulerProvider = alarmEventSchedulerProvider;
  }

  @Override
  public RentalEventCreator get() {
    // Both providers are read on every call, so each get returns a new RentalEventCreator.
    return newInstance(factoryProvider.get(), alarmEventSchedulerProvider.get());
  }

  public static RentalEventCreator_Factory create(
      Provider<RentalEventStrategy> factoryProvider,
      Provider<IAlarmEventScheduler> alarmEventSchedulerProvider) {
    return new RentalEventCreator_Factory(factoryProvider, alarmEventSchedulerProvider);
  }

  public static RentalEventCreator newInstance(
      RentalEventStrategy factory, IAlarmEventScheduler alarmEventScheduler) {
    return new RentalEventCreator(factory, alarmEventScheduler);
  }
}
