/*
 * Dagger factory for GetCheckSyncLocation that keeps one provider per constructor dependency. On
 * each get(), it asks every provider for a value and builds a new use case from them.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetCheckSyncLocation_Factory implements Factory<GetCheckSyncLocation> {
    /**
     * Providers are queried on every get() rather than once, so whether instances are shared
     * depends on how each dependency is bound.
     */
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ISync> syncProvider;

    public GetCheckSyncLocation_Factory(Provider<Scheduler> threadExecutorProvider,
                                        Provider<PostExecutionThread> postExecutionThreadProvider,
                                        Provider<ISync> syncProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public GetCheckSyncLocation get() {
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), syncProvider.get());
    }

    /**
     * Static entry point that wraps the three providers without querying them yet.
     */
    public static GetCheckSyncLocation_Factory create(Provider<Scheduler> threadExecutorProvider,
                                                      Provider<PostExecutionThread> postExecutionThreadProvider,
                                                      Provider<ISync> syncProvider) {
        return new GetCheckSyncLocation_Factory(threadExecutorProvider, postExecutionThreadProvider, syncProvider);
    }

    /**
     * Builds the use case directly from already resolved values, with the arguments in constructor
     * order.
     */
    public static GetCheckSyncLocation newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread,
                                                   ISync sync) {
        return new GetCheckSyncLocation(threadExecutor, postExecutionThread, sync);
    }
}
