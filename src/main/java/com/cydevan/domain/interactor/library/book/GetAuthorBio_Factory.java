/*
 * Dagger Factory for GetAuthorBio. It holds a Provider for the scheduler, the post-execution
 * thread and the category-book repository, and builds a GetAuthorBio from their current values
 * whenever get() is called. The static newInstance builds one from values that are already
 * resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetAuthorBio_Factory implements Factory<GetAuthorBio> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookRepositoryProvider;

    public GetAuthorBio_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookRepositoryProvider = categoryBookRepositoryProvider;
    }

    @Override
    public GetAuthorBio get() {
        // Each call resolves all three providers again and constructs a new GetAuthorBio, so any
        // sharing of the repository or scheduler comes only from the providers themselves.
        return new GetAuthorBio(threadExecutorProvider.get(), postExecutionThreadProvider.get(), categoryBookRepositoryProvider.get());
    }

    public static GetAuthorBio_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookRepositoryProvider) {
        // Stores the providers without resolving them; resolution waits until get().
        return new GetAuthorBio_Factory(threadExecutorProvider, postExecutionThreadProvider, categoryBookRepositoryProvider);
    }

    /** Proxies {@link GetAuthorBio#GetAuthorBio} */
    public static GetAuthorBio newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, ICategoryBookRepository categoryBookRepository) {
        // Calls the injected constructor directly and bypasses the providers.
        return new GetAuthorBio(threadExecutor, postExecutionThread, categoryBookRepository);
    }
}
