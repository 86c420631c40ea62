package com.cydevan.domain.interactor.download.book.states;

import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DownloadBookStateStrategy from the event bus and active-book providers, calling both on
 * every get().
 */
public final class DownloadBookStateStrategy_Factory implements Factory<DownloadBookStateStrategy> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IActiveBook> activeBookProvider;

  public DownloadBookStateStrategy_Factory(
      Provider<EventBus> eventBusProvider, Provider<IActiveBook> activeBookProvider) {
    this.eventBusProvider = eventBusProvider;
    this.activeBookProvider = activeBookProvider;
  }

  @Override
  public DownloadBookStateStrategy get() {
    return newInstance(eventBusProvider.get(), activeBookProvider.get());
  }

  /**
   * Stores the providers only. Nothing is built until get().
   */
  public static DownloadBookStateStrategy_Factory create(
      Provider<EventBus> eventBusProvider, Provider<IActiveBook> activeBookProvider) {
    return new DownloadBookStateStrategy_Factory(eventBusProvider, activeBookProvider);
  }

  public static DownloadBookStateStrategy newInstance(
      EventBus eventBus, IActiveBook activeBook) {
    return new DownloadBookStateStrategy(eventBus, activeBook);
  }
}
