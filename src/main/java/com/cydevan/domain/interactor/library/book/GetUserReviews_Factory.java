/*
 * Dagger Factory for GetUserReviews. It keeps a Provider for the scheduler, the post-execution
 * thread and the category-book repository, and builds a GetUserReviews from their current values
 * each time get() is called. The static newInstance builds one from values that are already
 * resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetUserReviews_Factory implements Factory<GetUserReviews> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookRepositoryProvider;

    public GetUserReviews_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookRepositoryProvider = categoryBookRepositoryProvider;
    }

    @Override
    public GetUserReviews get() {
        // All three providers are asked again on each call, and a new GetUserReviews is returned
        // every time.
        return new GetUserReviews(threadExecutorProvider.get(), postExecutionThreadProvider.get(), categoryBookRepositoryProvider.get());
    }

    public static GetUserReviews_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        // Only stores the providers; nothing is resolved until get().
        return new GetUserReviews_Factory(threadExecutorProvider, postExecutionThreadProvider, categoryBookRepositoryProvider);
    }

    /** Proxies {@link GetUserReviews#GetUserReviews} */
    public static GetUserReviews newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, ICategoryBookRepository categoryBookRepository) {
        // Bypasses the providers and hands the arguments straight to the injected constructor.
        return new GetUserReviews(threadExecutor, postExecutionThread, categoryBookRepository);
    }
}
