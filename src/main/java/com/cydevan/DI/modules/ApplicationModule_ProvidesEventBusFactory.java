/*
 * Provides an EventBus from ApplicationModule.providesEventBus(). This is a separate binding from
 * the domain event bus factory, though both produce the same type.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesEventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return providesEventBus();
  }

  public static ApplicationModule_ProvidesEventBusFactory create() {
    // Returns the single lazily initialised factory; it has no state, so sharing it is enough.
    return InstanceHolder.INSTANCE;
  }

  public static EventBus providesEventBus() {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(ApplicationModule.providesEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesEventBusFactory INSTANCE = new ApplicationModule_ProvidesEventBusFactory();
  }
}
