/*
 * Builds SetBookFinishedState for the Dagger graph. It holds one Provider per constructor
 * argument, and get() pulls a value from each and passes them, in constructor order, to
 * newInstance. create wraps the four providers in a factory. newInstance lets callers that already
 * hold the dependencies build the use case directly.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetBookFinishedState_Factory implements Factory<SetBookFinishedState> {
    private final Provider<Scheduler> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<ILibraryRepository> libraryRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;

    public SetBookFinishedState_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILibraryRepository> libraryRepositoryProvider, Provider<EventBus> eventBusProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public SetBookFinishedState get() {
        // Each call asks every provider again and makes a new SetBookFinishedState. Whether the
        // scheduler, repository or bus are shared between instances depends on how those providers
        // are scoped.
        return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), libraryRepositoryProvider.get(), eventBusProvider.get());
    }

    public static SetBookFinishedState_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILibraryRepository> libraryRepositoryProvider, Provider<EventBus> eventBusProvider) {
        return new SetBookFinishedState_Factory(threadExecutorProvider, postExecutionThreadProvider, libraryRepositoryProvider, eventBusProvider);
    }

    /**
     * Argument order must match the SetBookFinishedState constructor: scheduler, post-execution
     * thread, repository, event bus.
     */
    public static SetBookFinishedState newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, ILibraryRepository libraryRepository, EventBus eventBus) {
        return new SetBookFinishedState(threadExecutor, postExecutionThread, libraryRepository, eventBus);
    }
}
