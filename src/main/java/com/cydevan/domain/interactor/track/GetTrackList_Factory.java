/*
 * Builds GetTrackList instances for Dagger from one Provider per constructor dependency. create
 * stores the five providers, and get() reads each provider on every call and passes the values to
 * newInstance. newInstance calls the GetTrackList constructor, so every get() yields a new use
 * case, and it can also be called directly with ready-made dependencies.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetTrackList_Factory implements Factory<GetTrackList> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITrackRepository> trackRepositoryProvider;

  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetTrackList_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITrackRepository> trackRepositoryProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.trackRepositoryProvider = trackRepositoryProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetTrackList get() {
    // The arguments follow the constructor's order, with the track repository before the library
    // repository. Keep this order in step whenever the constructor's parameter list changes.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), trackRepositoryProvider.get(), libraryRepositoryProvider.get(), eventBusProvider.get());
  }

  public static GetTrackList_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITrackRepository> trackRepositoryProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Only stores the providers; nothing is read from them until get() runs.
    return new GetTrackList_Factory(threadExecutorProvider, postExecutionThreadProvider, trackRepositoryProvider, libraryRepositoryProvider, eventBusProvider);
  }

  public static GetTrackList newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ITrackRepository trackRepository,
      ILibraryRepository libraryRepository, EventBus eventBus) {
    return new GetTrackList(threadExecutor, postExecutionThread, trackRepository, libraryRepository, eventBus);
  }
}
