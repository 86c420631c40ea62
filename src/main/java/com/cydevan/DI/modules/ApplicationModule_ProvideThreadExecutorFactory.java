/*
 * Hands out the Scheduler produced by ApplicationModule.provideThreadExecutor(), through one
 * stateless shared factory instance.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideThreadExecutor();
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create() {
    // The same lazily created instance is returned every time, which works because the factory has
    // no fields.
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideThreadExecutor() {
    // A null Scheduler becomes a NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.provideThreadExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideThreadExecutorFactory INSTANCE = new ApplicationModule_ProvideThreadExecutorFactory();
  }
}
