/*
 * Dagger factory that makes a new Navigator on each get call, reading the event bus from its
 * provider at that moment; any singleton scoping is applied outside this class.
 */
package com.cydevan.presentation.navigation;

import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<EventBus> eventBusProvider;

  public Navigator_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(eventBusProvider.get());
  }

  public static Navigator_Factory create(Provider<EventBus> eventBusProvider) {
    return new Navigator_Factory(eventBusProvider);
  }

  /**
   * Builds a Navigator directly from a given bus.
   */
  public static Navigator newInstance(EventBus eventBus) {
    return new Navigator(eventBus);
  }
}
