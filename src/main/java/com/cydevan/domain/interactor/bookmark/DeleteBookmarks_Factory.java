/*
 * Dagger factory for DeleteBookmarks, built from four providers: the named thread scheduler, the
 * post-execution thread, the bookmark repository and the event bus. The constructor and create
 * only store the providers. get resolves all four and forwards them to newInstance, which calls
 * the DeleteBookmarks constructor in the same order.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeleteBookmarks_Factory implements Factory<DeleteBookmarks> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBookmarkRepository> repositoryProvider;

  /**
   * Supplies the bus that receives BOOKMARK_CHANGED after each completed deletion.
   */
  private final Provider<EventBus> eventBusProvider;

  public DeleteBookmarks_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DeleteBookmarks get() {
    // Every call resolves each provider again and builds a new DeleteBookmarks. Whether the
    // repository or bus instances are shared depends on the providers' scopes.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get(), eventBusProvider.get());
  }

  public static DeleteBookmarks_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> repositoryProvider, Provider<EventBus> eventBusProvider) {
    return new DeleteBookmarks_Factory(threadExecutorProvider, postExecutionThreadProvider, repositoryProvider, eventBusProvider);
  }

  /** Proxies {@link DeleteBookmarks#DeleteBookmarks} */
  public static DeleteBookmarks newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IBookmarkRepository repository, EventBus eventBus) {
    return new DeleteBookmarks(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
