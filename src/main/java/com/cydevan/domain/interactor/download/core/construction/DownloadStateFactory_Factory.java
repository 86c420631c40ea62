/*
 * Supplies DownloadStateFactory instances to Dagger, holding one provider per constructor
 * dependency and resolving them only when get is called. Each get call asks every provider for a
 * value and builds a new factory through newInstance. Whether collaborators are shared between
 * factories therefore depends on the providers handed to create or the constructor.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadStateFactory_Factory implements Factory<DownloadStateFactory> {
  private final Provider<Downloader> downloaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EventStrategy> eventHandlerProvider;

  private final Provider<DownloadDAO> downloadDAOProvider;

  public DownloadStateFactory_Factory(Provider<Downloader> downloaderProvider,
      Provider<EventBus> eventBusProvider, Provider<EventStrategy> eventHandlerProvider,
      Provider<DownloadDAO> downloadDAOProvider) {
    this.downloaderProvider = downloaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.downloadDAOProvider = downloadDAOProvider;
  }

  @Override
  public DownloadStateFactory get() {
    // Provider values are passed in the order the DownloadStateFactory constructor expects:
    // downloader, event bus, event strategy, then DAO.
    return newInstance(downloaderProvider.get(), eventBusProvider.get(), eventHandlerProvider.get(), downloadDAOProvider.get());
  }

  public static DownloadStateFactory_Factory create(Provider<Downloader> downloaderProvider,
      Provider<EventBus> eventBusProvider, Provider<EventStrategy> eventHandlerProvider,
      Provider<DownloadDAO> downloadDAOProvider) {
    return new DownloadStateFactory_Factory(downloaderProvider, eventBusProvider, eventHandlerProvider, downloadDAOProvider);
  }

  /**
   * Static path that builds a factory directly from ready values, without reading any provider.
   */
  public static DownloadStateFactory newInstance(Downloader downloader, EventBus eventBus,
      EventStrategy eventHandler, DownloadDAO downloadDAO) {
    return new DownloadStateFactory(downloader, eventBus, eventHandler, downloadDAO);
  }
}
