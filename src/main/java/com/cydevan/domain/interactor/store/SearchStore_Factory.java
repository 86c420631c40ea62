/*
 * A Dagger factory for SearchStore with three providers: scheduler, post-execution thread and
 * category repository. get() reads every provider on each call and passes the values to
 * newInstance, which calls the constructor in the same order. create only wraps the providers.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Stores providers rather than values, so resolving is deferred until get() is called.
 */
public final class SearchStore_Factory implements Factory<SearchStore> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider;

    public SearchStore_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookDataRepositoryProvider = categoryBookDataRepositoryProvider;
    }

    /**
     * Returns a new SearchStore on each call, with no caching in the factory.
     */
    @Override
    public SearchStore get() {
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                categoryBookDataRepositoryProvider.get());
    }

    /**
     * A static entry point that wraps the given providers in a new factory.
     */
    public static SearchStore_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
        return new SearchStore_Factory(
                threadExecutorProvider, postExecutionThreadProvider, categoryBookDataRepositoryProvider);
    }

    /**
     * Builds the use case directly from resolved values, with arguments in constructor order.
     */
    public static SearchStore newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            ICategoryBookRepository categoryBookDataRepository) {
        return new SearchStore(threadExecutor, postExecutionThread, categoryBookDataRepository);
    }
}
