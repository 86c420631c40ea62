/*
 * Dagger Factory for DeleteBooks. It keeps one Provider for each constructor argument and builds a
 * DeleteBooks from their values each time get() is called. The static newInstance builds one
 * directly from values that are already resolved.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeleteBooks_Factory implements Factory<DeleteBooks> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<IDeleteBooks> deleteBooksProvider;

    public DeleteBooks_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IDeleteBooks> deleteBooksProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.deleteBooksProvider = deleteBooksProvider;
    }

    @Override
    public DeleteBooks get() {
        // Each call asks all three providers again and returns a new DeleteBooks, so whether the
        // scheduler or the delete dependency is shared depends on what those providers return.
        return new DeleteBooks(threadExecutorProvider.get(), postExecutionThreadProvider.get(), deleteBooksProvider.get());
    }

    public static DeleteBooks_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IDeleteBooks> deleteBooksProvider) {
        // Only stores the providers; no dependency is resolved until get() runs.
        return new DeleteBooks_Factory(threadExecutorProvider, postExecutionThreadProvider, deleteBooksProvider);
    }

    /** Proxies {@link DeleteBooks#DeleteBooks} */
    public static DeleteBooks newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IDeleteBooks deleteBooks) {
        // Bypasses the providers and passes the given arguments straight to the injected
        // constructor.
        return new DeleteBooks(threadExecutor, postExecutionThread, deleteBooks);
    }
}
