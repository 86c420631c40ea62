/*
 * Builds MediaSessionCompat objects by resolving the AudioPlayerService and passing it to
 * PlayerServiceModule.providesMediaSessionCompat. The service provider is fixed at construction.
 * Each get() call delegates again and null-checks the session that comes back.
 */
package com.cydevan.DI.modules;

import android.support.v4.media.session.MediaSessionCompat;

import com.cydevan.infrastructure.player.service.AudioPlayerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerServiceModule_ProvidesMediaSessionCompatFactory implements Factory<MediaSessionCompat> {
  private final Provider<AudioPlayerService> playerServiceProvider;

  public PlayerServiceModule_ProvidesMediaSessionCompatFactory(
      Provider<AudioPlayerService> playerServiceProvider) {
    this.playerServiceProvider = playerServiceProvider;
  }

  @Override
  public MediaSessionCompat get() {
    // Calling get() more than once creates a new MediaSessionCompat each time, because this
    // factory itself does not cache one.
    return providesMediaSessionCompat(playerServiceProvider.get());
  }

  public static PlayerServiceModule_ProvidesMediaSessionCompatFactory create(
      Provider<AudioPlayerService> playerServiceProvider) {
    return new PlayerServiceModule_ProvidesMediaSessionCompatFactory(playerServiceProvider);
  }

  public static MediaSessionCompat providesMediaSessionCompat(AudioPlayerService service) {
    // The module method always returns the session it just constructed, so this check fails only
    // if that method changes.
    return Preconditions.checkNotNull(PlayerServiceModule.providesMediaSessionCompat(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
