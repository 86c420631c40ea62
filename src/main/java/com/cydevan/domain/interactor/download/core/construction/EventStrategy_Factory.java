/*
 * Supplies EventStrategy instances to Dagger from three providers. Each provider is read only when
 * get runs, and every get call builds a new EventStrategy through newInstance, so nothing is
 * cached here.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventStrategy_Factory implements Factory<EventStrategy> {
  private final Provider<Downloader> downloaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DownloadDAO> downloadDAOProvider;

  public EventStrategy_Factory(Provider<Downloader> downloaderProvider,
      Provider<EventBus> eventBusProvider, Provider<DownloadDAO> downloadDAOProvider) {
    this.downloaderProvider = downloaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.downloadDAOProvider = downloadDAOProvider;
  }

  @Override
  public EventStrategy get() {
    // Order matches the EventStrategy constructor: downloader, event bus, then DAO.
    return newInstance(downloaderProvider.get(), eventBusProvider.get(), downloadDAOProvider.get());
  }

  /**
   * Static entry that only wraps existing providers; no dependency is resolved until get is
   * called.
   */
  public static EventStrategy_Factory create(Provider<Downloader> downloaderProvider,
      Provider<EventBus> eventBusProvider, Provider<DownloadDAO> downloadDAOProvider) {
    return new EventStrategy_Factory(downloaderProvider, eventBusProvider, downloadDAOProvider);
  }

  /**
   * Builds an EventStrategy straight from already resolved values without touching any provider.
   */
  public static EventStrategy newInstance(Downloader downloader, EventBus eventBus,
      DownloadDAO downloadDAO) {
    return new EventStrategy(downloader, eventBus, downloadDAO);
  }
}
