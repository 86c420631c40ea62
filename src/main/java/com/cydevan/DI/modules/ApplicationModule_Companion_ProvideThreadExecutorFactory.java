/*
 * Supplies the background Scheduler from the Companion's provideThreadExecutor, needs no other
 * bindings, and throws NullPointerException if the module returns null.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationModule_Companion_ProvideThreadExecutorFactory implements Factory<Scheduler> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvideThreadExecutorFactory(ApplicationModule.Companion module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Delegates to the static helper, so the null check is kept in one place for both the factory
    // path and direct static calls.
    return provideThreadExecutor(module);
  }

  public static ApplicationModule_Companion_ProvideThreadExecutorFactory create(
      ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvideThreadExecutorFactory(module);
  }

  public static Scheduler provideThreadExecutor(ApplicationModule.Companion instance) {
    return Preconditions.checkNotNull(instance.provideThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
