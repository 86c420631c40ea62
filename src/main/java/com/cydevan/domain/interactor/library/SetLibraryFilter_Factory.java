/*
 * Creates SetLibraryFilter instances from three providers: scheduler, post-execution thread and
 * library repository. create wraps the providers, get resolves them, and newInstance builds from
 * resolved values; no event bus is involved, matching the use case's constructor.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetLibraryFilter_Factory implements Factory<SetLibraryFilter> {
  /**
   * Supplies the scheduler that SetLibraryFilter receives under the ThreadExecutor qualifier.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Provides the repository whose setFilters call the use case wraps.
   */
  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  public SetLibraryFilter_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
  }

  @Override
  public SetLibraryFilter get() {
    // Resolves each provider once per call and returns a new SetLibraryFilter; nothing is cached
    // between calls.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        libraryRepositoryProvider.get());
  }

  public static SetLibraryFilter_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider) {
    return new SetLibraryFilter_Factory(
        threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider);
  }

  public static SetLibraryFilter newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ILibraryRepository libraryRepository) {
    // Argument order follows SetLibraryFilter's constructor, so both must change together.
    return new SetLibraryFilter(threadExecutor, postExecutionThread, libraryRepository);
  }
}
