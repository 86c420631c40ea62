/*
 * Supplies the PublishSubject of PlayEvent by calling eventBus on the held
 * ApplicationModule.Companion; it has no input dependency, and a null result throws.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.PlayEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class ApplicationModule_Companion_EventBusFactory implements Factory<PublishSubject<PlayEvent>> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_EventBusFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public PublishSubject<PlayEvent> get() {
    // Each call reaches the module again, so whether subscribers share one subject depends on what
    // eventBus returns and how the component scopes this binding.
    return eventBus(module);
  }

  public static ApplicationModule_Companion_EventBusFactory create(ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_EventBusFactory(module);
  }

  public static PublishSubject<PlayEvent> eventBus(ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
