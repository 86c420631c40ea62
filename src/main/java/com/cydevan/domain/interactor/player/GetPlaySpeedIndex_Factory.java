/*
 * Dagger factory for GetPlaySpeedIndex that stores a provider for each constructor dependency. It
 * builds a new use case from fresh provider values on every get().
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetPlaySpeedIndex_Factory implements Factory<GetPlaySpeedIndex> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Supplies the player as the IPlayer interface, which is the type the use case's constructor
     * takes.
     */
    private final Provider<IPlayer> playerImpProvider;

    public GetPlaySpeedIndex_Factory(Provider<Scheduler> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider,
                                     Provider<IPlayer> playerImpProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.playerImpProvider = playerImpProvider;
    }

    /**
     * Each call queries all three providers, so sharing of the scheduler, thread or player follows
     * their bindings, not this factory.
     */
    @Override
    public GetPlaySpeedIndex get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerImpProvider.get());
    }

    /**
     * Static entry point that stores the providers without calling them.
     */
    public static GetPlaySpeedIndex_Factory create(Provider<Scheduler> threadExecutorProvider,
                                                   Provider<PostExecutionThread> postExecutionThreadProvider,
                                                   Provider<IPlayer> playerImpProvider) {
        return new GetPlaySpeedIndex_Factory(threadExecutorProvider, postExecutionThreadProvider, playerImpProvider);
    }

    /**
     * Builds the use case from already resolved values, bypassing the providers.
     */
    public static GetPlaySpeedIndex newInstance(Scheduler threadExecutor,
                                                PostExecutionThread postExecutionThread,
                                                IPlayer player) {
        return new GetPlaySpeedIndex(threadExecutor, postExecutionThread, player);
    }
}
