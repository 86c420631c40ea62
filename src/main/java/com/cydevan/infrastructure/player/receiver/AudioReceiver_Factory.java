/*
 * Supplies AudioReceiver to Dagger from a context provider and a player provider, passed in
 * constructor order.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.Context;

import com.cydevan.infrastructure.player.service.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioReceiver_Factory implements Factory<AudioReceiver> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public AudioReceiver_Factory(
      Provider<Context> contextProvider, Provider<AudioPlayer> audioPlayerProvider) {
    this.contextProvider = contextProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public AudioReceiver get() {
    // Resolves both providers on every call and returns a new receiver; nothing is cached here.
    return newInstance(contextProvider.get(), audioPlayerProvider.get());
  }

  public static AudioReceiver_Factory create(
      Provider<Context> contextProvider, Provider<AudioPlayer> audioPlayerProvider) {
    return new AudioReceiver_Factory(contextProvider, audioPlayerProvider);
  }

  /**
   * Builds a receiver directly from resolved values, bypassing the providers.
   */
  public static AudioReceiver newInstance(Context context, AudioPlayer audioPlayer) {
    return new AudioReceiver(context, audioPlayer);
  }
}
