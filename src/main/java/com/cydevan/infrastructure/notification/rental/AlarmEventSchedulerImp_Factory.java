/*
 * Dagger Factory for AlarmEventSchedulerImp. create stores the two providers, and get pulls an
 * AlarmManager and a Context from them on each call and passes them to newInstance, which calls
 * the injected constructor. No field injection follows, since the class has no injected fields.
 */
package com.cydevan.infrastructure.notification.rental;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmEventSchedulerImp_Factory implements Factory<AlarmEventSchedulerImp> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Context> contextProvider;

  public AlarmEventSchedulerImp_Factory(
      Provider<AlarmManager> alarmManagerProvider, Provider<Context> contextProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmEventSchedulerImp get() {
    // Each call builds a new scheduler; whether instances are shared depends on how the component
    // binds this factory.
    return newInstance(alarmManagerProvider.get(), contextProvider.get());
  }

  public static AlarmEventSchedulerImp_Factory create(
      Provider<AlarmManager> alarmManagerProvider, Provider<Context> contextProvider) {
    return new AlarmEventSchedulerImp_Factory(alarmManagerProvider, contextProvider);
  }

  public static AlarmEventSchedulerImp newInstance(
      AlarmManager alarmManager, Context context) {
    return new AlarmEventSchedulerImp(alarmManager, context);
  }
}
