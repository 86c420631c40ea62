/*
 * Builds GetSamplePlayState instances for a Dagger graph. The three Providers are kept from
 * construction, and each get() asks every provider for a value and passes them in order to
 * newInstance. create is the static way to wrap the providers into a factory, while newInstance
 * lets a caller that already holds resolved values build the use case directly, without providers.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetSamplePlayState_Factory implements Factory<GetSamplePlayState> {
  /**
   * Read again on every get(), so the provider's own scoping decides whether use cases share one
   * Scheduler.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SamplePlayer> samplePlayerProvider;

  public GetSamplePlayState_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SamplePlayer> samplePlayerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.samplePlayerProvider = samplePlayerProvider;
  }

  @Override
  public GetSamplePlayState get() {
    // The arguments follow the GetSamplePlayState constructor order: scheduler, post-execution
    // thread, sample player.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), samplePlayerProvider.get());
  }

  public static GetSamplePlayState_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SamplePlayer> samplePlayerProvider) {
    return new GetSamplePlayState_Factory(threadExecutorProvider, postExecutionThreadProvider, samplePlayerProvider);
  }

  public static GetSamplePlayState newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, SamplePlayer samplePlayer) {
    return new GetSamplePlayState(threadExecutor, postExecutionThread, samplePlayer);
  }
}
