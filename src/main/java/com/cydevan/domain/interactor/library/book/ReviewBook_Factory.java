/*
 * Dagger Factory for ReviewBook. It holds a Provider for the scheduler, the post-execution thread,
 * the library repository and the event bus, and builds a ReviewBook from their current values on
 * every get(). The static newInstance builds one from values that are already resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ReviewBook_Factory implements Factory<ReviewBook> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ILibraryRepository> libraryRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    public ReviewBook_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public ReviewBook get() {
        // Each call resolves all four providers again and returns a new ReviewBook. Validation
        // messages go to whichever EventBus the provider returns at that moment, so they reach the
        // same listeners only if the provider hands out a shared bus.
        return new ReviewBook(threadExecutorProvider.get(), postExecutionThreadProvider.get(), libraryRepositoryProvider.get(), eventBusProvider.get());
    }

    public static ReviewBook_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        // Stores the providers without resolving any of them until get() is called.
        return new ReviewBook_Factory(threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);
    }

    /** Proxies {@link ReviewBook#ReviewBook} */
    public static ReviewBook newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, ILibraryRepository libraryRepository, EventBus eventBus) {
        // Forwards the given arguments directly to the injected constructor and bypasses the
        // providers.
        return new ReviewBook(threadExecutor, postExecutionThread, libraryRepository, eventBus);
    }
}
