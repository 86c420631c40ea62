/*
 * Builds RemoteControlReceiver instances for Dagger from providers of the media session, the
 * AudioPlayer, the player event bus and a Context. get() asks each provider once per call, in
 * constructor order, and hands the results to newInstance. This class caches nothing itself, so
 * each call to get() constructs a new receiver.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class RemoteControlReceiver_Factory implements Factory<RemoteControlReceiver> {
  private final Provider<MediaSessionCompat> mediaSessionProvider;

  private final Provider<AudioPlayer> playerProvider;

  /**
   * The receiver posts every button command to the subject this provider returns.
   */
  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  private final Provider<Context> contextProvider;

  public RemoteControlReceiver_Factory(
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<AudioPlayer> playerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider,
      Provider<Context> contextProvider) {
    this.mediaSessionProvider = mediaSessionProvider;
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteControlReceiver get() {
    return newInstance(
        mediaSessionProvider.get(), playerProvider.get(), eventBusProvider.get(), contextProvider.get());
  }

  public static RemoteControlReceiver_Factory create(
      Provider<MediaSessionCompat> mediaSessionProvider,
      Provider<AudioPlayer> playerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider,
      Provider<Context> contextProvider) {
    return new RemoteControlReceiver_Factory(
        mediaSessionProvider, playerProvider, eventBusProvider, contextProvider);
  }

  /**
   * Builds a receiver directly from resolved values; it does not register the receiver with the
   * session.
   */
  public static RemoteControlReceiver newInstance(
      MediaSessionCompat mediaSession,
      AudioPlayer player,
      PublishSubject<PlayEvent> eventBus,
      Context context) {
    return new RemoteControlReceiver(mediaSession, player, eventBus, context);
  }
}
