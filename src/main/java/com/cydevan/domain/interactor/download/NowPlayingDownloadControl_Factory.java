package com.cydevan.domain.interactor.download;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds NowPlayingDownloadControl from four providers. Every get() asks each provider again.
 */
public final class NowPlayingDownloadControl_Factory implements Factory<NowPlayingDownloadControl> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<IPlayer> playerProvider;

  public NowPlayingDownloadControl_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<IPlayer> playerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public NowPlayingDownloadControl get() {
    // Order must match the constructor: scheduler, post-execution thread, download controller,
    // player.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        downloadControllerProvider.get(),
        playerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is built until get().
   */
  public static NowPlayingDownloadControl_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<IPlayer> playerProvider) {
    return new NowPlayingDownloadControl_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        downloadControllerProvider,
        playerProvider);
  }

  /**
   * Constructs from ready instances, without providers.
   */
  public static NowPlayingDownloadControl newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      DownloadController downloadController,
      IPlayer player) {
    return new NowPlayingDownloadControl(
        threadExecutor, postExecutionThread, downloadController, player);
  }
}
