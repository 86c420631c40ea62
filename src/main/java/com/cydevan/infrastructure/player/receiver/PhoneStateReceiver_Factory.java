/*
 * Supplies PhoneStateReceiver to Dagger from a provider of the player service and a provider of
 * the player.
 */
package com.cydevan.infrastructure.player.receiver;

import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneStateReceiver_Factory implements Factory<PhoneStateReceiver> {
  private final Provider<AudioPlayerService> audioPlayerServiceProvider;

  private final Provider<AudioPlayer> playerCoreProvider;

  public PhoneStateReceiver_Factory(
      Provider<AudioPlayerService> audioPlayerServiceProvider,
      Provider<AudioPlayer> playerCoreProvider) {
    this.audioPlayerServiceProvider = audioPlayerServiceProvider;
    this.playerCoreProvider = playerCoreProvider;
  }

  @Override
  public PhoneStateReceiver get() {
    // Resolves both providers on each call, in constructor order, and returns a new receiver.
    return newInstance(audioPlayerServiceProvider.get(), playerCoreProvider.get());
  }

  public static PhoneStateReceiver_Factory create(
      Provider<AudioPlayerService> audioPlayerServiceProvider,
      Provider<AudioPlayer> playerCoreProvider) {
    return new PhoneStateReceiver_Factory(audioPlayerServiceProvider, playerCoreProvider);
  }

  /**
   * Builds a receiver from already-resolved values, bypassing the providers.
   */
  public static PhoneStateReceiver newInstance(
      AudioPlayerService audioPlayerService, AudioPlayer playerCore) {
    return new PhoneStateReceiver(audioPlayerService, playerCore);
  }
}
