/*
 * Supplies UserRestPassword instances for Dagger from four providers: the thread scheduler, the
 * post-execution thread, IUserRepository and EventBus. Each get() resolves all four and passes
 * them to newInstance, so every call builds a separate use case. Whether the repository and bus
 * are shared is left to the providers' scoping.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserRestPassword_Factory implements Factory<UserRestPassword> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserRestPassword_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UserRestPassword get() {
    // All four providers are read on every call, and the argument order must match the
    // UserRestPassword constructor: scheduler, post-execution thread, repository, bus.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get(), eventBusProvider.get());
  }

  public static UserRestPassword_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Holds the providers unresolved until get() asks for an instance.
    return new UserRestPassword_Factory(threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);
  }

  /**
   * Constructs UserRestPassword from values already in hand, without going through providers.
   */
  public static UserRestPassword newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IUserRepository userRepository,
      EventBus eventBus) {
    return new UserRestPassword(threadExecutor, postExecutionThread, userRepository, eventBus);
  }
}
