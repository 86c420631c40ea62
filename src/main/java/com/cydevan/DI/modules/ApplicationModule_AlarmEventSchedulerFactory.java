/*
 * Supplies IAlarmEventScheduler by resolving a Context from its provider and calling the static
 * ApplicationModule.alarmEventScheduler, failing on a null result.
 */
package com.cydevan.DI.modules;

import android.content.Context;

import com.cydevan.domain.service.IAlarmEventScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AlarmEventSchedulerFactory implements Factory<IAlarmEventScheduler> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_AlarmEventSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IAlarmEventScheduler get() {
    // The context is fetched on every get rather than once at construction, so the factory holds
    // only the provider.
    return alarmEventScheduler(contextProvider.get());
  }

  public static ApplicationModule_AlarmEventSchedulerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_AlarmEventSchedulerFactory(contextProvider);
  }

  /**
   * Static, so a component can call the module directly without building a factory object.
   */
  public static IAlarmEventScheduler alarmEventScheduler(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.alarmEventScheduler(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
