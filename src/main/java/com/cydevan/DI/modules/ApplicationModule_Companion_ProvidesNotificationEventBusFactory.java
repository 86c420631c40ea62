/*
 * Supplies a PublishSubject of Integer from the Companion's providesNotificationEventBus; it needs
 * no other bindings and rejects a null result.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class ApplicationModule_Companion_ProvidesNotificationEventBusFactory implements Factory<PublishSubject<Integer>> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvidesNotificationEventBusFactory(
      ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Integer> get() {
    // A PublishSubject delivers only items emitted after subscription, so listeners must subscribe
    // before values are pushed, and they see one stream only if get returns the same subject each
    // time.
    return providesNotificationEventBus(module);
  }

  public static ApplicationModule_Companion_ProvidesNotificationEventBusFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvidesNotificationEventBusFactory(module);
  }

  public static PublishSubject<Integer> providesNotificationEventBus(
      ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.providesNotificationEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
