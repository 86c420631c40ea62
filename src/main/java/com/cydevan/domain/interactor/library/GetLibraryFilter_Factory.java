/*
 * Dagger Factory that builds GetLibraryFilter from three providers: the named thread-executor
 * scheduler, the post-execution thread and the library repository. create() wraps the providers,
 * and get() asks each provider for a value and hands them to newInstance(). newInstance() calls
 * the constructor, so every get() yields a new use case.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetLibraryFilter_Factory implements Factory<GetLibraryFilter> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  public GetLibraryFilter_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
  }

  @Override
  public GetLibraryFilter get() {
    // Provider values are fetched in constructor-argument order on each call; nothing is cached
    // here.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), libraryRepositoryProvider.get());
  }

  public static GetLibraryFilter_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider) {
    return new GetLibraryFilter_Factory(threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the dependencies and need no providers.
   */
  public static GetLibraryFilter newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ILibraryRepository libraryRepository) {
    return new GetLibraryFilter(threadExecutor, postExecutionThread, libraryRepository);
  }
}
