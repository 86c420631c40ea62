/*
 * Supplies the domain EventBus returned by ApplicationModule.providesDomainEventBus(), using one
 * shared stateless factory.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesDomainEventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return providesDomainEventBus();
  }

  public static ApplicationModule_ProvidesDomainEventBusFactory create() {
    // The holder idiom defers building the singleton factory until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static EventBus providesDomainEventBus() {
    // Whether every call returns the same EventBus depends on the module method, because this
    // wrapper only null-checks its result.
    return Preconditions.checkNotNull(ApplicationModule.providesDomainEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesDomainEventBusFactory INSTANCE = new ApplicationModule_ProvidesDomainEventBusFactory();
  }
}
