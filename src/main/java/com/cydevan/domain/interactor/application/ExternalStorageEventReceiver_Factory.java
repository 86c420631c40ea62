/*
 * Dagger Factory that builds an ExternalStorageEventReceiver from three providers: a storage-state
 * listener, a user repository and the event bus. get() asks each provider once per call and
 * constructs a fresh receiver, holding no instance between calls.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.service.IExternalStorageEventListener;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalStorageEventReceiver_Factory implements Factory<ExternalStorageEventReceiver> {
  private final Provider<IExternalStorageEventListener> externalStorageEventListenerProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public ExternalStorageEventReceiver_Factory(
      Provider<IExternalStorageEventListener> externalStorageEventListenerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.externalStorageEventListenerProvider = externalStorageEventListenerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * The provider values are passed in the constructor's parameter order: storage listener, user
   * repository, event bus.
   */
  @Override
  public ExternalStorageEventReceiver get() {
    return newInstance(externalStorageEventListenerProvider.get(), userRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that wraps the providers without querying them.
   */
  public static ExternalStorageEventReceiver_Factory create(
      Provider<IExternalStorageEventListener> externalStorageEventListenerProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new ExternalStorageEventReceiver_Factory(externalStorageEventListenerProvider, userRepositoryProvider, eventBusProvider);
  }

  /**
   * Constructs from instances already in hand, using the package-private constructor that code in
   * other packages cannot call.
   */
  public static ExternalStorageEventReceiver newInstance(
      IExternalStorageEventListener externalStorageEventListener, IUserRepository userRepository,
      EventBus eventBus) {
    return new ExternalStorageEventReceiver(externalStorageEventListener, userRepository, eventBus);
  }
}
