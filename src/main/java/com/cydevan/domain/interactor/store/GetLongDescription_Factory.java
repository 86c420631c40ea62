/*
 * A Dagger factory that builds GetLongDescription from seven providers. get() reads every provider
 * on each call and hands the values to newInstance, so whether dependencies are shared depends on
 * how the providers are scoped. create only wraps the providers. newInstance skips providers and
 * calls the constructor directly, with its arguments in the same order as the constructor.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ICategoryBookRepository;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each instance holds providers, not resolved dependencies, so nothing is resolved until get() is
 * called.
 */
public final class GetLongDescription_Factory implements Factory<GetLongDescription> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider;

    private final Provider<IUserRepository> userRepositoryProvider;

    private final Provider<ILibraryRepository> libraryRepositoryProvider;

    private final Provider<IPaymentRepository> paymentRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * The providers are stored as given. They are not resolved here, so building the factory has
     * no side effects.
     */
    public GetLongDescription_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<IPaymentRepository> paymentRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.categoryBookDataRepositoryProvider = categoryBookDataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Each call builds a new GetLongDescription. The factory keeps no cache of its own.
     */
    @Override
    public GetLongDescription get() {
        // The arguments are passed in constructor order. Swapping two providers of the same type
        // would compile but wire the wrong dependency.
        return newInstance(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                categoryBookDataRepositoryProvider.get(),
                userRepositoryProvider.get(),
                libraryRepositoryProvider.get(),
                paymentRepositoryProvider.get(),
                eventBusProvider.get());
    }

    /**
     * A static entry point that returns a new factory around the given providers.
     */
    public static GetLongDescription_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ICategoryBookRepository> categoryBookDataRepositoryProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<IPaymentRepository> paymentRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        return new GetLongDescription_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider,
                categoryBookDataRepositoryProvider,
                userRepositoryProvider,
                libraryRepositoryProvider,
                paymentRepositoryProvider,
                eventBusProvider);
    }

    /**
     * Useful where the dependencies are already in hand, for example in tests that pass mocks
     * straight to the constructor.
     */
    public static GetLongDescription newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            ICategoryBookRepository categoryBookDataRepository,
            IUserRepository userRepository,
            ILibraryRepository libraryRepository,
            IPaymentRepository paymentRepository,
            EventBus eventBus) {
        return new GetLongDescription(
                threadExecutor,
                postExecutionThread,
                categoryBookDataRepository,
                userRepository,
                libraryRepository,
                paymentRepository,
                eventBus);
    }
}
