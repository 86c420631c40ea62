/*
 * Dagger Factory for LibraryBookClick that holds providers for the named thread-executor
 * scheduler, the post-execution thread, the active-book service and the event bus. create() stores
 * them, and get() reads one value from each and passes them through newInstance() to the
 * constructor. Every get() therefore returns a new LibraryBookClick.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LibraryBookClick_Factory implements Factory<LibraryBookClick> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the service LibraryBookClick uses to load, classify and activate books.
   */
  private final Provider<IActiveBook> activeBookProvider;

  /**
   * Supplies the bus on which the expired and pre-order messages are posted.
   */
  private final Provider<EventBus> eventBusProvider;

  public LibraryBookClick_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActiveBook> activeBookProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activeBookProvider = activeBookProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LibraryBookClick get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activeBookProvider.get(), eventBusProvider.get());
  }

  public static LibraryBookClick_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActiveBook> activeBookProvider, Provider<EventBus> eventBusProvider) {
    return new LibraryBookClick_Factory(threadExecutorProvider, postExecutionThreadProvider, activeBookProvider, eventBusProvider);
  }

  /**
   * Builds the use case from ready dependencies without going through providers.
   */
  public static LibraryBookClick newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IActiveBook activeBook, EventBus eventBus) {
    return new LibraryBookClick(threadExecutor, postExecutionThread, activeBook, eventBus);
  }
}
