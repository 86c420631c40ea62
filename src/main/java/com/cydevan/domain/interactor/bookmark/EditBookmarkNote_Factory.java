/*
 * Dagger factory for EditBookmarkNote that keeps four providers: the named thread scheduler, the
 * post-execution thread, the bookmark repository and the event bus. create and the constructor
 * only store them. get resolves each provider and passes the values to newInstance, which invokes
 * the EditBookmarkNote constructor with the arguments in matching order.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EditBookmarkNote_Factory implements Factory<EditBookmarkNote> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Feeds the constructor's repository parameter, through which the note update is written.
   */
  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public EditBookmarkNote_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EditBookmarkNote get() {
    // Each call builds a new EditBookmarkNote and asks each provider again, so whether
    // dependencies are shared relies on provider scoping.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bookmarkRepositoryProvider.get(), eventBusProvider.get());
  }

  public static EditBookmarkNote_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new EditBookmarkNote_Factory(threadExecutorProvider, postExecutionThreadProvider, bookmarkRepositoryProvider, eventBusProvider);
  }

  /** Proxies {@link EditBookmarkNote#EditBookmarkNote} */
  public static EditBookmarkNote newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IBookmarkRepository repository, EventBus eventBus) {
    return new EditBookmarkNote(threadExecutor, postExecutionThread, repository, eventBus);
  }
}
