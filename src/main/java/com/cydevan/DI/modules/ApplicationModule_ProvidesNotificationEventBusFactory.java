/*
 * Supplies a PublishSubject of Integer from ApplicationModule.providesNotificationEventBus(). The
 * factory has no fields and uses a single lazily created instance.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class ApplicationModule_ProvidesNotificationEventBusFactory implements Factory<PublishSubject<Integer>> {
  @Override
  public PublishSubject<Integer> get() {
    // Delegates on every call, so the same subject is returned only if the module method returns
    // the same one.
    return providesNotificationEventBus();
  }

  public static ApplicationModule_ProvidesNotificationEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublishSubject<Integer> providesNotificationEventBus() {
    // A null subject from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(ApplicationModule.providesNotificationEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesNotificationEventBusFactory INSTANCE = new ApplicationModule_ProvidesNotificationEventBusFactory();
  }
}
