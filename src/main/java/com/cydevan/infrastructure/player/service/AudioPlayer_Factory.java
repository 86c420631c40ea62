/*
 * Builds AudioPlayer instances for Dagger from providers of the ExoPlayer factory, the event
 * listener, the media source factory and the player event bus. get() resolves all four on each
 * call and passes them to newInstance in constructor order. Nothing is cached here, so each call
 * yields a new AudioPlayer that has no ExoPlayer until its first load.
 */
package com.cydevan.infrastructure.player.service;

import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.blackstone.bytedecryption.MediaSourceFactory;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class AudioPlayer_Factory implements Factory<AudioPlayer> {
  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<PlayerEventListener> eventListenerProvider;

  private final Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  /**
   * Supplies the subject the new player posts SERVICE_STARTED, SERVICE_STOPPED and commands to,
   * and which getState returns.
   */
  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  public AudioPlayer_Factory(
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<PlayerEventListener> eventListenerProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    this.playerFactoryProvider = playerFactoryProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AudioPlayer get() {
    return newInstance(
        playerFactoryProvider.get(),
        eventListenerProvider.get(),
        mediaSourceFactoryProvider.get(),
        eventBusProvider.get());
  }

  public static AudioPlayer_Factory create(
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<PlayerEventListener> eventListenerProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    return new AudioPlayer_Factory(
        playerFactoryProvider, eventListenerProvider, mediaSourceFactoryProvider, eventBusProvider);
  }

  /**
   * Builds a player from resolved values; the constructor only stores them, so no ExoPlayer is
   * created here.
   */
  public static AudioPlayer newInstance(
      PlayerFactory playerFactory,
      PlayerEventListener eventListener,
      MediaSourceFactory mediaSourceFactory,
      PublishSubject<PlayEvent> eventBus) {
    return new AudioPlayer(playerFactory, eventListener, mediaSourceFactory, eventBus);
  }
}
