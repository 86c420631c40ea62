/*
 * A Dagger factory for GetPagedCategoryBooks with three providers: scheduler, post-execution
 * thread and category repository. get() reads every provider on each call and passes the values to
 * newInstance, which calls the constructor in the same argument order. create only wraps the
 * providers.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so nothing is resolved until get() is called.
 */
public final class GetPagedCategoryBooks_Factory implements Factory<GetPagedCategoryBooks> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider;

    public GetPagedCategoryBooks_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookDataRepositoryProvider = categoryBookDataRepositoryProvider;
    }

    /**
     * Each call returns a new use case. Whether its dependencies are shared depends on how the
     * providers are scoped.
     */
    @Override
    public GetPagedCategoryBooks get() {
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                categoryBookDataRepositoryProvider.get());
    }

    /**
     * A static entry point that builds a factory around the given providers, in constructor order.
     */
    public static GetPagedCategoryBooks_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider) {
        return new GetPagedCategoryBooks_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider,
                categoryBookDataRepositoryProvider);
    }

    /**
     * Builds the use case directly from resolved values without using providers. The argument
     * order must match the constructor.
     */
    public static GetPagedCategoryBooks newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            ICategoryBookRepository categoryBookDataRepository) {
        return new GetPagedCategoryBooks(
                threadExecutor,
                postExecutionThread,
                categoryBookDataRepository);
    }
}
