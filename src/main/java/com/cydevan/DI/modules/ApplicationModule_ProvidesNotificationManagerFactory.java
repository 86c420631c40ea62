/*
 * Obtains a NotificationManager through ApplicationModule.providesNotificationManager, using a
 * Context taken from a provider. The result must not be null.
 */
package com.cydevan.DI.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is fetched on each call and passed straight through; this factory keeps no
    // earlier manager.
    return providesNotificationManager(contextProvider.get());
  }

  public static ApplicationModule_ProvidesNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager providesNotificationManager(Context context) {
    // If the module returns null for the given Context, checkNotNull throws NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNull(ApplicationModule.providesNotificationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
