/*
 * Supplies TrackPlaybackCompleteEvent instances to Dagger. Each get() resolves a PlayerImp and an
 * IPlayerDao from their providers and passes them to newInstance, which takes them in the same
 * order as the constructor. create wraps the same two providers in a new factory. Whether the
 * player is shared between events depends on how the PlayerImp provider is scoped.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackPlaybackCompleteEvent_Factory
    implements Factory<TrackPlaybackCompleteEvent> {
  private final Provider<PlayerImp> playerProvider;

  private final Provider<IPlayerDao> daoProvider;

  public TrackPlaybackCompleteEvent_Factory(
      Provider<PlayerImp> playerProvider, Provider<IPlayerDao> daoProvider) {
    this.playerProvider = playerProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public TrackPlaybackCompleteEvent get() {
    return newInstance(playerProvider.get(), daoProvider.get());
  }

  public static TrackPlaybackCompleteEvent_Factory create(
      Provider<PlayerImp> playerProvider, Provider<IPlayerDao> daoProvider) {
    return new TrackPlaybackCompleteEvent_Factory(playerProvider, daoProvider);
  }

  public static TrackPlaybackCompleteEvent newInstance(PlayerImp player, IPlayerDao dao) {
    return new TrackPlaybackCompleteEvent(player, dao);
  }
}
