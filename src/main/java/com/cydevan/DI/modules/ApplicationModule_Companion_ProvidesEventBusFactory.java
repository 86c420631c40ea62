/*
 * Supplies an EventBus from the Companion's providesEventBus, takes no other bindings, and throws
 * NullPointerException on a null result.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_Companion_ProvidesEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvidesEventBusFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each get asks the module again; sharing one bus across callers relies on the component's
    // scoping, not on this factory.
    return providesEventBus(module);
  }

  public static ApplicationModule_Companion_ProvidesEventBusFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvidesEventBusFactory(module);
  }

  public static EventBus providesEventBus(ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.providesEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
