/*
 * Builds SetPlaySpeed use cases for a Dagger graph. Each get() resolves the stored scheduler,
 * post-execution thread and IPlayer providers and forwards them to newInstance, which calls the
 * SetPlaySpeed constructor in that order. create wraps the providers into a factory, and
 * newInstance builds from values that are already resolved.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetPlaySpeed_Factory implements Factory<SetPlaySpeed> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This is typed as the IPlayer interface, so whatever the graph binds to IPlayer receives the
   * speed change.
   */
  private final Provider<IPlayer> playerProvider;

  public SetPlaySpeed_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPlayer> playerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public SetPlaySpeed get() {
    // Every call builds a new SetPlaySpeed.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get());
  }

  public static SetPlaySpeed_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPlayer> playerProvider) {
    return new SetPlaySpeed_Factory(threadExecutorProvider, postExecutionThreadProvider, playerProvider);
  }

  public static SetPlaySpeed newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IPlayer player) {
    return new SetPlaySpeed(threadExecutor, postExecutionThread, player);
  }
}
