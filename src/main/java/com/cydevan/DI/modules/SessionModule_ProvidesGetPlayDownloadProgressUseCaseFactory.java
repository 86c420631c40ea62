/*
 * Generated factory for the GetPlayDownloadProgress use case. get() resolves five providers and
 * passes their values to SessionModule.providesGetPlayDownloadProgressUseCase, which supplies a
 * sixth scheduler itself. Each get() builds a new use case, and the factory keeps no instance. The
 * static method serves callers that already hold the five values. Either path turns a null module
 * result into a NullPointerException.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory implements Factory<GetPlayDownloadProgress> {
  // This field must supply the "ThreadExecutor"-qualified scheduler; nothing in this type checks
  // the qualifier.
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  // Typed as IPlayer, so it receives whatever the IPlayer binding yields, which is PlayerImp in
  // SessionModule.
  private final Provider<IPlayer> playerProvider;

  private final Provider<DownloadStateController> downloadStateControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPlayer> playerProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.playerProvider = playerProvider;
    this.downloadStateControllerProvider = downloadStateControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetPlayDownloadProgress get() {
    // Argument order must match the module method: scheduler, post-execution thread, player,
    // controller, then bus.
    return providesGetPlayDownloadProgressUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get(), downloadStateControllerProvider.get(), eventBusProvider.get());
  }

  public static SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPlayer> playerProvider,
      Provider<DownloadStateController> downloadStateControllerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SessionModule_ProvidesGetPlayDownloadProgressUseCaseFactory(threadExecutorProvider, postExecutionThreadProvider, playerProvider, downloadStateControllerProvider, eventBusProvider);
  }

  public static GetPlayDownloadProgress providesGetPlayDownloadProgressUseCase(
      Scheduler threadExecutor, PostExecutionThread postExecutionThread, IPlayer player,
      DownloadStateController downloadStateController, EventBus eventBus) {
    return Preconditions.checkNotNull(SessionModule.providesGetPlayDownloadProgressUseCase(threadExecutor, postExecutionThread, player, downloadStateController, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
