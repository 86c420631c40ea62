/*
 * Generated factory for the "longRunningThread" scheduler. It has no dependencies, so create()
 * returns a lazily created singleton. get() forwards to SessionModule.longRunningThread and checks
 * the result for null.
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
public final class SessionModule_LongRunningThreadFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return longRunningThread();
  }

  public static SessionModule_LongRunningThreadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler longRunningThread() {
    return Preconditions.checkNotNull(SessionModule.longRunningThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // The holder class is loaded on the first create() call, so the JVM's class-initialization rules
  // build INSTANCE lazily and only once.
  private static final class InstanceHolder {
    private static final SessionModule_LongRunningThreadFactory INSTANCE = new SessionModule_LongRunningThreadFactory();
  }
}
