/*
 * Builds Downloader instances for Dagger. The constructor and create only store the four
 * providers. get takes one value from each provider and passes them to newInstance.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.domain.interactor.download.core.construction.StartDownloadStrategy;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers for the strategy, the download service, the notification controller and the
 * event bus.
 */
public final class Downloader_Factory implements Factory<Downloader> {
  private final Provider<StartDownloadStrategy> startDownloadStrategyProvider;

  private final Provider<IDownloaderController> downloadServiceProvider;

  private final Provider<DownloadNotificationController> downloadNotificationControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public Downloader_Factory(
      Provider<StartDownloadStrategy> startDownloadStrategyProvider,
      Provider<IDownloaderController> downloadServiceProvider,
      Provider<DownloadNotificationController> downloadNotificationControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.startDownloadStrategyProvider = startDownloadStrategyProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.downloadNotificationControllerProvider = downloadNotificationControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call creates a new Downloader. Whether the notification controller is shared depends on
   * what its provider returns.
   */
  @Override
  public Downloader get() {
    return newInstance(
        startDownloadStrategyProvider.get(),
        downloadServiceProvider.get(),
        downloadNotificationControllerProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Only wraps the providers; none of them is invoked until get.
   */
  public static Downloader_Factory create(
      Provider<StartDownloadStrategy> startDownloadStrategyProvider,
      Provider<IDownloaderController> downloadServiceProvider,
      Provider<DownloadNotificationController> downloadNotificationControllerProvider,
      Provider<EventBus> eventBusProvider) {
    return new Downloader_Factory(
        startDownloadStrategyProvider,
        downloadServiceProvider,
        downloadNotificationControllerProvider,
        eventBusProvider);
  }

  /**
   * Builds a Downloader directly from ready values, in the constructor's argument order, without
   * using any provider.
   */
  public static Downloader newInstance(
      StartDownloadStrategy startDownloadStrategy,
      IDownloaderController downloadService,
      DownloadNotificationController downloadNotificationController,
      EventBus eventBus) {
    return new Downloader(
        startDownloadStrategy, downloadService, downloadNotificationController, eventBus);
  }
}
