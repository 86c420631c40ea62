/*
 * Generated factory for the "PlayerDataThread" scheduler. It needs no inputs, so create() hands
 * out one shared instance. get() returns SessionModule.providesPlayerThread after a null check.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ProvidesPlayerThreadFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return providesPlayerThread();
  }

  public static SessionModule_ProvidesPlayerThreadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The module calls Schedulers.single(), so this returns the same scheduler as the long-running
  // and downloader factories.
  public static Scheduler providesPlayerThread() {
    return Preconditions.checkNotNull(SessionModule.providesPlayerThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SessionModule_ProvidesPlayerThreadFactory INSTANCE = new SessionModule_ProvidesPlayerThreadFactory();
  }
}
