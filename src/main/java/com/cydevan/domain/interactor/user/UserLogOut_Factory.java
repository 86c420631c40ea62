/*
 * Supplies UserLogOut instances for Dagger from providers for the thread scheduler, the
 * post-execution thread and UserMediator. get() resolves all three providers on each call and
 * hands them to newInstance, so every call yields a separate UserLogOut.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserLogOut_Factory implements Factory<UserLogOut> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserMediator> userMediatorProvider;

  public UserLogOut_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserMediator> userMediatorProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userMediatorProvider = userMediatorProvider;
  }

  @Override
  public UserLogOut get() {
    // Providers are only read here, not in the constructor, so a value is fetched only when an
    // instance is requested.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userMediatorProvider.get());
  }

  public static UserLogOut_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserMediator> userMediatorProvider) {
    // Wraps the three providers without resolving them; nothing is fetched until get() runs.
    return new UserLogOut_Factory(threadExecutorProvider, postExecutionThreadProvider, userMediatorProvider);
  }

  /**
   * Direct construction path for values already in hand, skipping the providers entirely.
   */
  public static UserLogOut newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, UserMediator userMediator) {
    return new UserLogOut(threadExecutor, postExecutionThread, userMediator);
  }
}
