/*
 * Builds UpdatePlayState use cases for a Dagger graph. Each get() resolves the stored scheduler,
 * post-execution thread and PlayerImp providers and hands them to newInstance, which calls the
 * UpdatePlayState constructor in that order. create wraps the providers into a factory, and
 * newInstance builds from values that are already resolved.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.PlayerImp;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UpdatePlayState_Factory implements Factory<UpdatePlayState> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This asks for the concrete PlayerImp type, so the graph must provide PlayerImp itself and not
   * an interface for it.
   */
  private final Provider<PlayerImp> playerProvider;

  public UpdatePlayState_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PlayerImp> playerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public UpdatePlayState get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get());
  }

  public static UpdatePlayState_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<PlayerImp> playerProvider) {
    return new UpdatePlayState_Factory(threadExecutorProvider, postExecutionThreadProvider, playerProvider);
  }

  public static UpdatePlayState newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, PlayerImp player) {
    return new UpdatePlayState(threadExecutor, postExecutionThread, player);
  }
}
