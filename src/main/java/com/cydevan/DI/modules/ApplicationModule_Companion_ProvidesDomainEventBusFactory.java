/*
 * Supplies an EventBus by calling providesDomainEventBus on the held Companion, with no input
 * dependencies and a null check on the result.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_Companion_ProvidesDomainEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvidesDomainEventBusFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Calls the domain method, not providesEventBus; the two are separate module methods that
    // return the same EventBus type.
    return providesDomainEventBus(module);
  }

  public static ApplicationModule_Companion_ProvidesDomainEventBusFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvidesDomainEventBusFactory(module);
  }

  public static EventBus providesDomainEventBus(ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.providesDomainEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
