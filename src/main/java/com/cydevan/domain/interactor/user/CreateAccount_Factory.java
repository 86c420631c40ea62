/*
 * Supplies CreateAccount instances to Dagger from four providers: the scheduler, the
 * post-execution thread, the user repository and the event bus. get reads every provider on each
 * call and constructs a new use case, so whether dependencies are shared depends on how those
 * providers are scoped. create stores the providers only, and newInstance bypasses them with
 * resolved values.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreateAccount_Factory implements Factory<CreateAccount> {
    /**
     * No provider is consulted until get runs, so creating the factory resolves nothing.
     */
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<IUserRepository> userRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    public CreateAccount_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CreateAccount get() {
        // Arguments follow the constructor's parameter order, with the repository before the event
        // bus.
        return new CreateAccount(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                userRepositoryProvider.get(),
                eventBusProvider.get());
    }

    public static CreateAccount_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        return new CreateAccount_Factory(
                threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);
    }

    /**
     * Builds a CreateAccount directly from dependencies the caller already holds, with no provider
     * lookups.
     */
    public static CreateAccount newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            IUserRepository userRepository,
            EventBus eventBus) {
        return new CreateAccount(threadExecutor, postExecutionThread, userRepository, eventBus);
    }
}
