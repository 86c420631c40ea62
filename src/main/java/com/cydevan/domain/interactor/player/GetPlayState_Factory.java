/*
 * Dagger factory for GetPlayState that holds a provider for each of its five constructor
 * dependencies. get() asks every provider for a value and passes them to newInstance, which calls
 * the constructor in the same order; create() only wraps the providers. Because the providers are
 * queried on each get(), whether two use cases share a player, download controller or event bus
 * depends on how those are bound, not on this class.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetPlayState_Factory implements Factory<GetPlayState> {
    /**
     * Providers for the scheduler and the post-execution thread handed to the UseCase base,
     * followed by the three collaborators that the state stream reads from.
     */
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<PlayerImp> playerProvider;

    private final Provider<DownloadStateController> downloadStateControllerProvider;

    private final Provider<EventBus> eventBusProvider;

    public GetPlayState_Factory(Provider<Scheduler> threadExecutorProvider,
                                Provider<PostExecutionThread> postExecutionThreadProvider,
                                Provider<PlayerImp> playerProvider,
                                Provider<DownloadStateController> downloadStateControllerProvider,
                                Provider<EventBus> eventBusProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.playerProvider = playerProvider;
        this.downloadStateControllerProvider = downloadStateControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * A new GetPlayState is built on every call, and the argument order must match newInstance and
     * the constructor.
     */
    @Override
    public GetPlayState get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                playerProvider.get(), downloadStateControllerProvider.get(), eventBusProvider.get());
    }

    public static GetPlayState_Factory create(Provider<Scheduler> threadExecutorProvider,
                                              Provider<PostExecutionThread> postExecutionThreadProvider,
                                              Provider<PlayerImp> playerProvider,
                                              Provider<DownloadStateController> downloadStateControllerProvider,
                                              Provider<EventBus> eventBusProvider) {
        return new GetPlayState_Factory(threadExecutorProvider, postExecutionThreadProvider,
                playerProvider, downloadStateControllerProvider, eventBusProvider);
    }

    /**
     * Lets callers build the use case from resolved values without providers.
     */
    public static GetPlayState newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread,
                                           PlayerImp player, DownloadStateController downloadStateController,
                                           EventBus eventBus) {
        return new GetPlayState(threadExecutor, postExecutionThread, player,
                downloadStateController, eventBus);
    }
}
