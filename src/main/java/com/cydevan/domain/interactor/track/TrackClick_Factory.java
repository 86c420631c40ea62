/*
 * Builds TrackClick instances for Dagger from three providers: the scheduler, the post-execution
 * thread and the player. get asks every provider again on each call and returns a new TrackClick,
 * so whether dependencies are shared follows each provider's scoping. create only wraps the
 * providers, while newInstance skips them and takes resolved values.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TrackClick_Factory implements Factory<TrackClick> {
  /**
   * Providers are held unresolved and read only inside get, so building the factory builds none of
   * the dependencies.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPlayer> audioPlayerProvider;

  public TrackClick_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPlayer> audioPlayerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public TrackClick get() {
    return new TrackClick(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        audioPlayerProvider.get());
  }

  public static TrackClick_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPlayer> audioPlayerProvider) {
    return new TrackClick_Factory(
        threadExecutorProvider, postExecutionThreadProvider, audioPlayerProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build a TrackClick without wrapping them
   * in providers.
   */
  public static TrackClick newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      IPlayer audioPlayer) {
    return new TrackClick(threadExecutor, postExecutionThread, audioPlayer);
  }
}
