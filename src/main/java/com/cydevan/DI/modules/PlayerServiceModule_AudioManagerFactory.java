/*
 * Wraps PlayerServiceModule.audioManager so an AudioManager can be supplied from the
 * AudioPlayerService that the provider returns. A null result is rejected.
 */
package com.cydevan.DI.modules;

import android.media.AudioManager;

import com.cydevan.infrastructure.player.service.AudioPlayerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerServiceModule_AudioManagerFactory implements Factory<AudioManager> {
  private final Provider<AudioPlayerService> playerServiceProvider;

  public PlayerServiceModule_AudioManagerFactory(
      Provider<AudioPlayerService> playerServiceProvider) {
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public AudioManager get() {
    // The service is resolved on each call, and this factory stores no manager, so any per-service
    // sharing comes from scoping outside this class.
    return audioManager(playerServiceProvider.get());
  }

  public static PlayerServiceModule_AudioManagerFactory create(
      Provider<AudioPlayerService> playerServiceProvider) {
    return new PlayerServiceModule_AudioManagerFactory(playerServiceProvider);
  }

  public static AudioManager audioManager(AudioPlayerService service) {
    // If the system service lookup yields null, checkNotNull throws NullPointerException with the
    // message below instead of injecting null.
    return Preconditions.checkNotNull(PlayerServiceModule.audioManager(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
