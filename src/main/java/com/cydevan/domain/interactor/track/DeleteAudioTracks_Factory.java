/*
 * Builds DeleteAudioTracks instances for Dagger from one Provider per constructor dependency.
 * create wraps the five providers in a factory. Each get() call pulls a value from every provider
 * and passes them to newInstance, which calls the constructor directly, so every get() yields a
 * new use case. newInstance can also be called on its own with ready-made dependencies.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeleteAudioTracks_Factory implements Factory<DeleteAudioTracks> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITrackRepository> trackRepositoryProvider;

  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeleteAudioTracks_Factory(
      Provider<Scheduler> threadExecutorProvider,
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
  public DeleteAudioTracks get() {
    // Provider values are read on every call, so whether two DeleteAudioTracks share a repository
    // or bus depends on how each provider is scoped. The argument order must match the
    // DeleteAudioTracks constructor.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), trackRepositoryProvider.get(), libraryRepositoryProvider.get(), eventBusProvider.get());
  }

  public static DeleteAudioTracks_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITrackRepository> trackRepositoryProvider,
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // Only stores the providers; nothing is fetched until get() runs.
    return new DeleteAudioTracks_Factory(threadExecutorProvider, postExecutionThreadProvider, trackRepositoryProvider, libraryRepositoryProvider, eventBusProvider);
  }

  public static DeleteAudioTracks newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, ITrackRepository trackRepository,
      ILibraryRepository libraryRepository, EventBus eventBus) {
    return new DeleteAudioTracks(threadExecutor, postExecutionThread, trackRepository, libraryRepository, eventBus);
  }
}
