/*
 * Creates RefreshLibrary instances from four providers, resolving them on each get call. create
 * wraps a set of providers in a factory, while newInstance builds directly from values already
 * resolved.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RefreshLibrary_Factory implements Factory<RefreshLibrary> {
  /**
   * Feeds the scheduler argument, which RefreshLibrary's constructor receives under the
   * ThreadExecutor name qualifier and passes to its UseCase base.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILibraryRepository> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public RefreshLibrary_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RefreshLibrary get() {
    // Every call resolves all four providers once, in constructor order, and returns a new
    // RefreshLibrary rather than a cached one.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        eventBusProvider.get());
  }

  public static RefreshLibrary_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> repositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new RefreshLibrary_Factory(
        threadExecutorProvider, postExecutionThreadProvider, repositoryProvider, eventBusProvider);
  }

  public static RefreshLibrary newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ILibraryRepository repository,
      EventBus eventBus) {
    // Single construction point shared by get and by callers holding resolved dependencies, so a
    // change to RefreshLibrary's constructor needs updating here and in get.
    return new RefreshLibrary(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
