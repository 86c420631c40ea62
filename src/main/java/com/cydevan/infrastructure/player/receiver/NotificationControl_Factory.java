/*
 * Supplies NotificationControl to Dagger from five providers: the player service, the notification
 * manager, the media session, the player and the named map of app strings. The constructor reads
 * only the "app_name" entry of that map.
 */
package com.cydevan.infrastructure.player.receiver;

import android.app.NotificationManager;
import android.support.v4.media.session.MediaSessionCompat;

import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

public final class NotificationControl_Factory implements Factory<NotificationControl> {
  private final Provider<AudioPlayerService> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<MediaSessionCompat> mediaSessionProvider;

  private final Provider<AudioPlayer> playerCoreProvider;

  /**
   * The map is read once, at construction, for its "app_name" value; later changes to the map do
   * not reach an instance already built.
   */
  private final Provider<HashMap<String, String>> appStringsProvider;

  public NotificationControl_Factory(
      Provider<AudioPlayerService> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<AudioPlayer> playerCoreProvider,
      Provider<HashMap<String, String>> appStringsProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mediaSessionProvider = mediaSessionProvider;
    this.playerCoreProvider = playerCoreProvider;
    this.appStringsProvider = appStringsProvider;
  }

  /**
   * Resolves all five providers in constructor order on every call and builds a new
   * NotificationControl; this factory keeps no instance.
   */
  @Override
  public NotificationControl get() {
    return newInstance(
        contextProvider.get(),
        notificationManagerProvider.get(),
        mediaSessionProvider.get(),
        playerCoreProvider.get(),
        appStringsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static NotificationControl_Factory create(
      Provider<AudioPlayerService> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<AudioPlayer> playerCoreProvider,
      Provider<HashMap<String, String>> appStringsProvider) {
    return new NotificationControl_Factory(
        contextProvider,
        notificationManagerProvider,
        mediaSessionProvider,
        playerCoreProvider,
        appStringsProvider);
  }

  /**
   * Builds directly from resolved values. appStrings should hold an "app_name" entry, since the
   * notification channel's id and name are both built from it.
   */
  public static NotificationControl newInstance(
      AudioPlayerService context,
      NotificationManager notificationManager,
      MediaSessionCompat mediaSession,
      AudioPlayer audioPlayer,
      HashMap<String, String> appStrings) {
    return new NotificationControl(
        context, notificationManager, mediaSession, audioPlayer, appStrings);
  }
}
