/*
 * Builds SamplePlayerControls for a Dagger graph. Each get() pulls a scheduler, a post-execution
 * thread and a SamplePlayer from the stored Providers and passes them to newInstance, which calls
 * the constructor in that order. create wraps the providers into a factory, and newInstance serves
 * callers that already hold resolved values.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SamplePlayerControls_Factory implements Factory<SamplePlayerControls> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Read on each get(). If this provider returns the same SamplePlayer every time, all
   * SamplePlayerControls instances drive one shared player.
   */
  private final Provider<SamplePlayer> samplePlayerProvider;

  public SamplePlayerControls_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SamplePlayer> samplePlayerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.samplePlayerProvider = samplePlayerProvider;
  }

  @Override
  public SamplePlayerControls get() {
    // A new SamplePlayerControls is constructed on every call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), samplePlayerProvider.get());
  }

  public static SamplePlayerControls_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SamplePlayer> samplePlayerProvider) {
    return new SamplePlayerControls_Factory(threadExecutorProvider, postExecutionThreadProvider, samplePlayerProvider);
  }

  public static SamplePlayerControls newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, SamplePlayer samplePlayer) {
    return new SamplePlayerControls(threadExecutor, postExecutionThread, samplePlayer);
  }
}
