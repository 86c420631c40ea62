/*
 * Dagger Factory for GetUserReview. It holds a Provider for the scheduler, the post-execution
 * thread and the category-book repository, and constructs a GetUserReview from their current
 * values each time get() runs. The static newInstance constructs one from values that are already
 * resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetUserReview_Factory implements Factory<GetUserReview> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookRepositoryProvider;

    public GetUserReview_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookRepositoryProvider = categoryBookRepositoryProvider;
    }

    @Override
    public GetUserReview get() {
        // Each call resolves all three providers again and returns a new GetUserReview, so any
        // reuse of the repository depends only on its provider.
        return new GetUserReview(threadExecutorProvider.get(), postExecutionThreadProvider.get(), categoryBookRepositoryProvider.get());
    }

    public static GetUserReview_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        // Stores the providers and resolves nothing until get() is called.
        return new GetUserReview_Factory(threadExecutorProvider, postExecutionThreadProvider, categoryBookRepositoryProvider);
    }

    /** Proxies {@link GetUserReview#GetUserReview} */
    public static GetUserReview newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, ICategoryBookRepository categoryBookRepository) {
        // Skips the providers and forwards the arguments to the injected constructor.
        return new GetUserReview(threadExecutor, postExecutionThread, categoryBookRepository);
    }
}
