/*
 * Builds SetupInitialLaunchUser objects for Dagger from three providers: a Scheduler, a
 * PostExecutionThread and a UserMediator. The providers are kept from construction, and each get()
 * resolves all of them and passes the values to newInstance, the one place where the constructor
 * is called.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetupInitialLaunchUser_Factory implements Factory<SetupInitialLaunchUser> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserMediator> userMediatorProvider;

  public SetupInitialLaunchUser_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserMediator> userMediatorProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userMediatorProvider = userMediatorProvider;
  }

  @Override
  public SetupInitialLaunchUser get() {
    // Every call resolves each provider again, so each call builds a new SetupInitialLaunchUser.
    // Whether its dependencies are shared is up to how each provider is scoped.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userMediatorProvider.get());
  }

  public static SetupInitialLaunchUser_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserMediator> userMediatorProvider) {
    return new SetupInitialLaunchUser_Factory(threadExecutorProvider, postExecutionThreadProvider, userMediatorProvider);
  }

  /**
   * Builds the object straight from values that are already resolved, without any provider.
   */
  public static SetupInitialLaunchUser newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, UserMediator userMediator) {
    return new SetupInitialLaunchUser(threadExecutor, postExecutionThread, userMediator);
  }
}
