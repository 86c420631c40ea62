/*
 * Dagger factory that creates AddNote from three providers: the named thread scheduler, the
 * post-execution thread and the bookmark repository. create wraps the providers. get draws one
 * value from each in constructor order and hands them to newInstance, which calls the constructor
 * directly.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IBookmarkRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AddNote_Factory implements Factory<AddNote> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  public AddNote_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public AddNote get() {
    // Each call asks every provider again and builds a new AddNote, so whether the dependencies
    // are shared depends on how those providers are scoped.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static AddNote_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider) {
    return new AddNote_Factory(threadExecutorProvider, postExecutionThreadProvider, bookmarkRepositoryProvider);
  }

  /** Proxies {@link AddNote#AddNote} */
  public static AddNote newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IBookmarkRepository repository) {
    return new AddNote(threadExecutor, postExecutionThread, repository);
  }
}
