/*
 * Dagger Factory for GetLibrary that keeps providers for the named thread-executor scheduler, the
 * post-execution thread, the library repository and the event bus. get() reads one value from each
 * provider and forwards them through newInstance() to the constructor, so each call produces a
 * separate GetLibrary.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetLibrary_Factory implements Factory<GetLibrary> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the repository that GetLibrary both queries and asks about its first-refresh state.
   */
  private final Provider<ILibraryRepository> bookRepositoryProvider;

  /**
   * Supplies the bus that GetLibrary listens to for re-queries and also posts LIBRARY_CHANGED on.
   */
  private final Provider<EventBus> eventBusProvider;

  public GetLibrary_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> bookRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetLibrary get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bookRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * Wraps the providers without resolving them; values are fetched only when get() is called.
   */
  public static GetLibrary_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> bookRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new GetLibrary_Factory(threadExecutorProvider, postExecutionThreadProvider, bookRepositoryProvider, eventBusProvider);
  }

  public static GetLibrary newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ILibraryRepository bookRepository,
      EventBus eventBus) {
    return new GetLibrary(threadExecutor, postExecutionThread, bookRepository, eventBus);
  }
}
