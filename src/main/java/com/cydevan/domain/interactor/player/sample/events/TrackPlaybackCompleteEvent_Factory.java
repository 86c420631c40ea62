/*
 * Supplies TrackPlaybackCompleteEvent handlers for Dagger: get asks the provider for a player
 * service on each call and passes it to newInstance, which calls the constructor.
 * EventHandlerStrategy builds this handler with new instead and passes its own service.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.service.IPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackPlaybackCompleteEvent_Factory implements Factory<TrackPlaybackCompleteEvent> {
  private final Provider<IPlayerService> playerProvider;

  public TrackPlaybackCompleteEvent_Factory(Provider<IPlayerService> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public TrackPlaybackCompleteEvent get() {
    return newInstance(playerProvider.get());
  }

  public static TrackPlaybackCompleteEvent_Factory create(Provider<IPlayerService> playerProvider) {
    return new TrackPlaybackCompleteEvent_Factory(playerProvider);
  }

  public static TrackPlaybackCompleteEvent newInstance(IPlayerService player) {
    return new TrackPlaybackCompleteEvent(player);
  }
}
