/*
 * Builds DownloadNotificationController instances for Dagger. It holds one provider for each of
 * the notification service, DownloadDAO and the event bus, and resolves them only when get is
 * called.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadNotificationController_Factory
    implements Factory<DownloadNotificationController> {
  private final Provider<IDownloadNotificationController> downloadNotificationProvider;

  private final Provider<DownloadDAO> downloadDAOProvider;

  private final Provider<EventBus> eventBusProvider;

  public DownloadNotificationController_Factory(
      Provider<IDownloadNotificationController> downloadNotificationProvider,
      Provider<DownloadDAO> downloadDAOProvider,
      Provider<EventBus> eventBusProvider) {
    this.downloadNotificationProvider = downloadNotificationProvider;
    this.downloadDAOProvider = downloadDAOProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call creates a new controller from one fresh value per provider. Any sharing of a
   * DownloadDAO depends on what its provider returns.
   */
  @Override
  public DownloadNotificationController get() {
    return newInstance(
        downloadNotificationProvider.get(), downloadDAOProvider.get(), eventBusProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved here.
   */
  public static DownloadNotificationController_Factory create(
      Provider<IDownloadNotificationController> downloadNotificationProvider,
      Provider<DownloadDAO> downloadDAOProvider,
      Provider<EventBus> eventBusProvider) {
    return new DownloadNotificationController_Factory(
        downloadNotificationProvider, downloadDAOProvider, eventBusProvider);
  }

  /**
   * Builds a controller directly from ready values, in the constructor's argument order, without
   * touching any provider.
   */
  public static DownloadNotificationController newInstance(
      IDownloadNotificationController downloadNotification,
      DownloadDAO downloadDAO,
      EventBus eventBus) {
    return new DownloadNotificationController(downloadNotification, downloadDAO, eventBus);
  }
}
