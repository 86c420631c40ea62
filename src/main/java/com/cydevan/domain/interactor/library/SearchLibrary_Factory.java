/*
 * Creates SearchLibrary instances from providers of the scheduler, post-execution thread, library
 * repository and event bus. create packages the providers into a factory, get resolves them and
 * builds, and newInstance builds from values already resolved.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SearchLibrary_Factory implements Factory<SearchLibrary> {
  /**
   * Supplies the scheduler that SearchLibrary takes under the ThreadExecutor qualifier and
   * forwards to its UseCase base.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILibraryRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public SearchLibrary_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SearchLibrary get() {
    // Resolves each provider once per call and returns a new SearchLibrary; search terms play no
    // part here, as they reach buildUseCaseObservable later as Params.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        eventBusProvider.get());
  }

  public static SearchLibrary_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new SearchLibrary_Factory(
        threadExecutorProvider, postExecutionThreadProvider, repositoryProvider, eventBusProvider);
  }

  public static SearchLibrary newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ILibraryRepository repository,
      EventBus eventBus) {
    // Mirrors SearchLibrary's constructor order, so a change to that constructor must be repeated
    // here and in get.
    return new SearchLibrary(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
