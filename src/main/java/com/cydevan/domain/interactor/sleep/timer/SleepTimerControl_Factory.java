/*
 * Supplies SleepTimerControl use cases for Dagger injection. Three providers are stored, for the
 * background scheduler, the post-execution thread and the SleepTimer. get asks each for a value on
 * every call and passes them to newInstance, which calls the constructor directly. The static
 * create builds the factory from those providers.
 */
package com.cydevan.domain.interactor.sleep.timer;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepTimerControl_Factory implements Factory<SleepTimerControl> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SleepTimer> coreProvider;

  public SleepTimerControl_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SleepTimer> coreProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public SleepTimerControl get() {
    // A fresh use case is built on each call; whether it controls the same SleepTimer that
    // GetSleepTime reads depends on the timer provider returning a shared instance.
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), coreProvider.get());
  }

  public static SleepTimerControl_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SleepTimer> coreProvider) {
    return new SleepTimerControl_Factory(
        threadExecutorProvider, postExecutionThreadProvider, coreProvider);
  }

  public static SleepTimerControl newInstance(
      Scheduler threadExecutor, PostExecutionThread postExecutionThread, SleepTimer core) {
    return new SleepTimerControl(threadExecutor, postExecutionThread, core);
  }
}
