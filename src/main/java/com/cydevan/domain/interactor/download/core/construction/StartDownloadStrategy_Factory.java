/*
 * Supplies StartDownloadStrategy instances to Dagger from four providers. They are resolved only
 * inside get, so each call yields a new strategy built with freshly requested dependencies.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.repository.INetworkStateManager;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartDownloadStrategy_Factory implements Factory<StartDownloadStrategy> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDAO> downloadDAOProvider;

  /**
   * Provides the downloader controller interface, not the Downloader class that the other
   * factories in this package take.
   */
  private final Provider<IDownloaderController> downloaderProvider;

  private final Provider<INetworkStateManager> networkStateManagerProvider;

  public StartDownloadStrategy_Factory(Provider<EventBus> eventBusProvider,
      Provider<DownloadDAO> downloadDAOProvider,
      Provider<IDownloaderController> downloaderProvider,
      Provider<INetworkStateManager> networkStateManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.downloadDAOProvider = downloadDAOProvider;
    this.downloaderProvider = downloaderProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public StartDownloadStrategy get() {
    // Arguments follow the StartDownloadStrategy constructor order: event bus, DAO, downloader
    // controller, then network state manager.
    return newInstance(eventBusProvider.get(), downloadDAOProvider.get(), downloaderProvider.get(), networkStateManagerProvider.get());
  }

  /**
   * Static entry that only stores the providers; no dependency is resolved until get runs.
   */
  public static StartDownloadStrategy_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DownloadDAO> downloadDAOProvider, Provider<IDownloaderController> downloaderProvider,
      Provider<INetworkStateManager> networkStateManagerProvider) {
    return new StartDownloadStrategy_Factory(eventBusProvider, downloadDAOProvider, downloaderProvider, networkStateManagerProvider);
  }

  /**
   * Builds a strategy directly from already resolved values, as get does after reading the
   * providers.
   */
  public static StartDownloadStrategy newInstance(EventBus eventBus, DownloadDAO downloadDAO,
      IDownloaderController downloader, INetworkStateManager networkStateManager) {
    return new StartDownloadStrategy(eventBus, downloadDAO, downloader, networkStateManager);
  }
}
