/*
 * Supplies Android's NotificationManager by resolving a Context from its provider and passing it,
 * with the held Companion, to providesNotificationManager. It throws NullPointerException if that
 * returns null.
 */
package com.cydevan.DI.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvidesNotificationManagerFactory(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is looked up on each get rather than stored, so the factory keeps only the
    // provider and the Companion.
    return providesNotificationManager(module, contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesNotificationManagerFactory create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvidesNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Can be used without a factory; a null from the module becomes a NullPointerException here
   * instead of a null NotificationManager reaching callers.
   */
  public static NotificationManager providesNotificationManager(
      ApplicationModule.Companion instance, Context context) {
    return Preconditions.checkNotNull(instance.providesNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
