/*
 * Supplies AudioFocusReceiver to Dagger from three providers: the context, the player and the
 * named player event bus. They are passed to the constructor in that order.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.Context;

import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class AudioFocusReceiver_Factory implements Factory<AudioFocusReceiver> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioPlayer> playerCoreProvider;

  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  public AudioFocusReceiver_Factory(
      Provider<Context> contextProvider,
      Provider<AudioPlayer> playerCoreProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.playerCoreProvider = playerCoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AudioFocusReceiver get() {
    // Each call pulls a value from every provider and constructs a new receiver, so this method
    // keeps no instance between calls.
    return newInstance(contextProvider.get(), playerCoreProvider.get(), eventBusProvider.get());
  }

  public static AudioFocusReceiver_Factory create(
      Provider<Context> contextProvider,
      Provider<AudioPlayer> playerCoreProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    return new AudioFocusReceiver_Factory(contextProvider, playerCoreProvider, eventBusProvider);
  }

  /**
   * Builds a receiver from values that are already resolved, without going through the providers.
   */
  public static AudioFocusReceiver newInstance(
      Context context, AudioPlayer player, PublishSubject<PlayEvent> eventBus) {
    return new AudioFocusReceiver(context, player, eventBus);
  }
}
