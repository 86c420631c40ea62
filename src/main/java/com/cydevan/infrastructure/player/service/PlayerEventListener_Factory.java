/*
 * Dagger Factory for PlayerEventListener. create wraps the event-bus provider, and each get()
 * reads that provider and passes the bus to newInstance, which calls the constructor, so every
 * get() returns a new listener.
 */
package com.cydevan.infrastructure.player.service;

import com.cydevan.domain.utilities.PlayEvent;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class PlayerEventListener_Factory implements Factory<PlayerEventListener> {
  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  public PlayerEventListener_Factory(Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PlayerEventListener get() {
    return newInstance(eventBusProvider.get());
  }

  public static PlayerEventListener_Factory create(
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    return new PlayerEventListener_Factory(eventBusProvider);
  }

  public static PlayerEventListener newInstance(PublishSubject<PlayEvent> eventBus) {
    return new PlayerEventListener(eventBus);
  }
}
