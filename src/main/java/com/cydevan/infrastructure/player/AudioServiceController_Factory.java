/*
 * Dagger factory that builds an AudioServiceController from three providers. Each get() call pulls
 * a value from every provider and constructs a new controller; it keeps no instance of its own.
 */
package com.cydevan.infrastructure.player;

import android.content.Context;

import com.cydevan.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioServiceController_Factory implements Factory<AudioServiceController> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerServiceConnectionFactory>
      playerServiceConnectionFactoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AudioServiceController_Factory(
      Provider<Context> contextProvider,
      Provider<PlayerServiceConnectionFactory> playerServiceConnectionFactoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.contextProvider = contextProvider;
    this.playerServiceConnectionFactoryProvider = playerServiceConnectionFactoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * A new controller on every call, since any scoping is applied outside this factory.
   */
  @Override
  public AudioServiceController get() {
    return newInstance(
        contextProvider.get(),
        playerServiceConnectionFactoryProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static AudioServiceController_Factory create(
      Provider<Context> contextProvider,
      Provider<PlayerServiceConnectionFactory> playerServiceConnectionFactoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AudioServiceController_Factory(
        contextProvider, playerServiceConnectionFactoryProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction that bypasses the providers, given already-resolved dependencies.
   */
  public static AudioServiceController newInstance(
      Context context, PlayerServiceConnectionFactory factory, PostExecutionThread postExecutionThread) {
    return new AudioServiceController(context, factory, postExecutionThread);
  }
}
