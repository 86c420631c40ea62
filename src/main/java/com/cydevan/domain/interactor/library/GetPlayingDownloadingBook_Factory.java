/*
 * Dagger Factory for GetPlayingDownloadingBook that holds six providers: the named thread-executor
 * scheduler, the post-execution thread, the library repository, the library mediator, the user
 * repository and the event bus. create() stores them, and get() reads one value from each and
 * passes them to newInstance(). newInstance() calls the constructor, so every get() builds a new
 * use case.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetPlayingDownloadingBook_Factory implements Factory<GetPlayingDownloadingBook> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Source of the downloading book used in the zip.
   */
  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  /**
   * Source of the playing book, which takes priority over the downloading one.
   */
  private final Provider<LibraryMediator> libraryMediatorProvider;

  /**
   * Source of the logged-in user whose emission starts each lookup.
   */
  private final Provider<IUserRepository> userRepositoryProvider;

  /**
   * Source of the download and active-book events that re-run the lookup.
   */
  private final Provider<EventBus> eventBusProvider;

  public GetPlayingDownloadingBook_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<LibraryMediator> libraryMediatorProvider,
      Provider<IUserRepository> userRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.libraryMediatorProvider = libraryMediatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetPlayingDownloadingBook get() {
    // Values are fetched in constructor parameter order each time; nothing is cached between
    // calls.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), libraryRepositoryProvider.get(), libraryMediatorProvider.get(), userRepositoryProvider.get(), eventBusProvider.get());
  }

  public static GetPlayingDownloadingBook_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<LibraryMediator> libraryMediatorProvider,
      Provider<IUserRepository> userRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new GetPlayingDownloadingBook_Factory(threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, libraryMediatorProvider, userRepositoryProvider, eventBusProvider);
  }

  /**
   * Direct construction path for callers that already have all six dependencies.
   */
  public static GetPlayingDownloadingBook newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ILibraryRepository libraryRepository,
      LibraryMediator libraryMediator, IUserRepository userRepository, EventBus eventBus) {
    return new GetPlayingDownloadingBook(threadExecutor, postExecutionThread, libraryRepository, libraryMediator, userRepository, eventBus);
  }
}
