/*
 * Supplies the PublishSubject of PlayEvent that ApplicationModule.eventBus() returns. The factory
 * holds no state, so a single shared instance serves every request.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.utilities.PlayEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class ApplicationModule_EventBusFactory implements Factory<PublishSubject<PlayEvent>> {
  @Override
  public PublishSubject<PlayEvent> get() {
    return eventBus();
  }

  public static ApplicationModule_EventBusFactory create() {
    // The holder class is loaded only on first access, so the JVM creates INSTANCE lazily and
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static PublishSubject<PlayEvent> eventBus() {
    return Preconditions.checkNotNull(ApplicationModule.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_EventBusFactory INSTANCE = new ApplicationModule_EventBusFactory();
  }
}
