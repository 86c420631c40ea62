/*
 * Builds GetCurrentPlayingOrDownloading instances for Dagger from one Provider per constructor
 * dependency. create stores the five providers, and get() reads a value from each on every call
 * and hands them to newInstance, which calls the constructor. newInstance also works on its own
 * with ready-made dependencies.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetCurrentPlayingOrDownloading_Factory implements Factory<GetCurrentPlayingOrDownloading> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPlayer> playerProvider;

  /**
   * Named differently from the constructor parameter downloader, but it is the value that feeds
   * that parameter.
   */
  private final Provider<DownloadStateController> downloadStateControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetCurrentPlayingOrDownloading_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPlayer> playerProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.playerProvider = playerProvider;
    this.downloadStateControllerProvider = downloadStateControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetCurrentPlayingOrDownloading get() {
    // Each get() returns a new use case, so each one has its own lastDownloadingTrackIndex even
    // when the providers return shared player, downloader or bus instances. Argument order must
    // match the constructor.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get(), downloadStateControllerProvider.get(), eventBusProvider.get());
  }

  public static GetCurrentPlayingOrDownloading_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPlayer> playerProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider) {
    return new GetCurrentPlayingOrDownloading_Factory(threadExecutorProvider, postExecutionThreadProvider, playerProvider, downloadStateControllerProvider, eventBusProvider);
  }

  public static GetCurrentPlayingOrDownloading newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IPlayer player,
      DownloadStateController downloader, EventBus eventBus) {
    return new GetCurrentPlayingOrDownloading(threadExecutor, postExecutionThread, player, downloader, eventBus);
  }
}
