/*
 * Creates SetLibrarySort instances from providers of the scheduler, post-execution thread, library
 * repository and event bus. create packages the four providers into a factory, get resolves them
 * and builds a use case, and newInstance builds one from values already resolved. The library
 * repository provider here feeds the constructor parameter named repository in SetLibrarySort.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetLibrarySort_Factory implements Factory<SetLibrarySort> {
  /**
   * Supplies the scheduler that SetLibrarySort receives under the ThreadExecutor qualifier and
   * forwards to its UseCase base.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public SetLibrarySort_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SetLibrarySort get() {
    // Each call resolves all four providers once and returns a new SetLibrarySort; sort settings
    // are not fixed here but reach buildUseCaseObservable later as Params.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        libraryRepositoryProvider.get(),
        eventBusProvider.get());
  }

  public static SetLibrarySort_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new SetLibrarySort_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        libraryRepositoryProvider,
        eventBusProvider);
  }

  public static SetLibrarySort newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ILibraryRepository libraryRepository,
      EventBus eventBus) {
    // Argument order follows SetLibrarySort's constructor, so both must change together.
    return new SetLibrarySort(
        threadExecutor,
        postExecutionThread,
        libraryRepository,
        eventBus);
  }
}
