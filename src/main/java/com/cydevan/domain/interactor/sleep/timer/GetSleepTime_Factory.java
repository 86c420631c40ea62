/*
 * Supplies GetSleepTime use cases for Dagger injection. It holds providers for the background
 * scheduler, the post-execution thread and the SleepTimer. get asks each provider for a value on
 * every call and passes the three to newInstance, which calls the constructor directly. create
 * builds the factory from the same three providers.
 */
package com.cydevan.domain.interactor.sleep.timer;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetSleepTime_Factory implements Factory<GetSleepTime> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SleepTimer> coreProvider;

  public GetSleepTime_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SleepTimer> coreProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public GetSleepTime get() {
    // Arguments must stay in constructor order: scheduler, then post-execution thread, then timer.
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), coreProvider.get());
  }

  public static GetSleepTime_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SleepTimer> coreProvider) {
    return new GetSleepTime_Factory(
        threadExecutorProvider, postExecutionThreadProvider, coreProvider);
  }

  public static GetSleepTime newInstance(
      Scheduler threadExecutor, PostExecutionThread postExecutionThread, SleepTimer core) {
    return new GetSleepTime(threadExecutor, postExecutionThread, core);
  }
}
