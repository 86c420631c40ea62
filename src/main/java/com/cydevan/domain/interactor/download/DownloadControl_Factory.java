package com.cydevan.domain.interactor.download;

import com.cydevan.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds DownloadControl from three providers. Every get() asks each provider again, so nothing is
 * cached here.
 */
public final class DownloadControl_Factory implements Factory<DownloadControl> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  public DownloadControl_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadController> downloadControllerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.downloadControllerProvider = downloadControllerProvider;
  }

  @Override
  public DownloadControl get() {
    // Argument order must match the DownloadControl constructor: scheduler, post-execution thread,
    // download controller.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        downloadControllerProvider.get());
  }

  public static DownloadControl_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadController> downloadControllerProvider) {
    return new DownloadControl_Factory(
        threadExecutorProvider, postExecutionThreadProvider, downloadControllerProvider);
  }

  /**
   * Builds directly from ready instances, with no provider involved.
   */
  public static DownloadControl newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      DownloadController downloadController) {
    return new DownloadControl(threadExecutor, postExecutionThread, downloadController);
  }
}
