/*
 * Dagger Factory for GetLibrarySort that holds four providers: the named thread-executor
 * scheduler, the post-execution thread, the library repository and the event bus. create() stores
 * the providers, and get() pulls one value from each and passes them to newInstance().
 * newInstance() calls the constructor, so each get() returns a new GetLibrarySort.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetLibrarySort_Factory implements Factory<GetLibrarySort> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILibraryRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetLibrarySort_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetLibrarySort get() {
    // Arguments are fetched in constructor order, with the event bus provider read last. Whether a
    // provider returns a shared instance depends on its own binding.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }

  public static GetLibrarySort_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    return new GetLibrarySort_Factory(threadExecutorProvider, postExecutionThreadProvider, repositoryProvider, eventBusProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, skipping the providers.
   */
  public static GetLibrarySort newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ILibraryRepository repository, EventBus eventBus) {
    return new GetLibrarySort(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
