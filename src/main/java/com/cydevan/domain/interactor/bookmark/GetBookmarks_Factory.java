/*
 * Dagger factory for GetBookmarks holding four providers: the named thread scheduler, the
 * post-execution thread, the bookmark repository and the event bus. create and the constructor
 * only store them. get resolves every provider and passes the values to newInstance, which calls
 * the GetBookmarks constructor in the same argument order.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetBookmarks_Factory implements Factory<GetBookmarks> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Supplies the bus whose BOOKMARK_CHANGED events make the built use case reload the list.
   */
  private final Provider<EventBus> eventBusProvider;

  public GetBookmarks_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetBookmarks get() {
    // Each call resolves the providers anew and returns a new GetBookmarks. Whether two instances
    // share a repository or bus depends on provider scoping.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bookmarkRepositoryProvider.get(), eventBusProvider.get());
  }

  public static GetBookmarks_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new GetBookmarks_Factory(threadExecutorProvider, postExecutionThreadProvider, bookmarkRepositoryProvider, eventBusProvider);
  }

  /** Proxies {@link GetBookmarks#GetBookmarks} */
  public static GetBookmarks newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IBookmarkRepository repository, EventBus eventBus) {
    return new GetBookmarks(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
