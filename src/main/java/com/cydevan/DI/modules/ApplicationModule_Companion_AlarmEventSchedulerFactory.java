/*
 * Produces IAlarmEventScheduler through an instance method of ApplicationModule.Companion rather
 * than a static method, so the factory holds that Companion object alongside the Context provider.
 * Each get resolves the context and calls the Companion, and it throws NullPointerException if the
 * Companion returns null.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import com.cydevan.domain.service.IAlarmEventScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_AlarmEventSchedulerFactory implements Factory<IAlarmEventScheduler> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_AlarmEventSchedulerFactory(ApplicationModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAlarmEventScheduler get() {
    return alarmEventScheduler(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_AlarmEventSchedulerFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_AlarmEventSchedulerFactory(module, contextProvider);
  }

  /**
   * The Companion is passed in explicitly because alarmEventScheduler is an instance method on it,
   * and the Context must already be resolved by the caller.
   */
  public static IAlarmEventScheduler alarmEventScheduler(ApplicationModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.alarmEventScheduler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
