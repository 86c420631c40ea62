/*
 * Dagger Factory for GetTotalBookPlayProgress. It holds a Provider for each of the five
 * constructor arguments: the scheduler, the post-execution thread, the player, the track
 * repository and the library mediator. It builds a new use case from their current values on every
 * get(). The static newInstance builds one from values that are already resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.repository.ITrackRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetTotalBookPlayProgress_Factory implements Factory<GetTotalBookPlayProgress> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<IPlayer> playerProvider;

    private final Provider<ITrackRepository> trackRepositoryProvider;

    private final Provider<LibraryMediator> libraryMediatorProvider;

    public GetTotalBookPlayProgress_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IPlayer> playerProvider,
            Provider<ITrackRepository> trackRepositoryProvider,
            Provider<LibraryMediator> libraryMediatorProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.playerProvider = playerProvider;
        this.trackRepositoryProvider = trackRepositoryProvider;
        this.libraryMediatorProvider = libraryMediatorProvider;
    }

    @Override
    public GetTotalBookPlayProgress get() {
        // All five providers are resolved again on each call, so the player and mediator the use
        // case reads from are whatever the providers hand out at that moment.
        return new GetTotalBookPlayProgress(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get(), trackRepositoryProvider.get(), libraryMediatorProvider.get());
    }

    public static GetTotalBookPlayProgress_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IPlayer> playerProvider,
            Provider<ITrackRepository> trackRepositoryProvider,
            Provider<LibraryMediator> libraryMediatorProvider) {
        // Only wraps the providers; none of them is resolved until get() is called.
        return new GetTotalBookPlayProgress_Factory(threadExecutorProvider, postExecutionThreadProvider, playerProvider, trackRepositoryProvider, libraryMediatorProvider);
    }

    /** Proxies {@link GetTotalBookPlayProgress#GetTotalBookPlayProgress} */
    public static GetTotalBookPlayProgress newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IPlayer player, ITrackRepository trackRepository, LibraryMediator libraryMediator) {
        // Builds the use case directly from the given arguments and bypasses the providers.
        return new GetTotalBookPlayProgress(threadExecutor, postExecutionThread, player, trackRepository, libraryMediator);
    }
}
