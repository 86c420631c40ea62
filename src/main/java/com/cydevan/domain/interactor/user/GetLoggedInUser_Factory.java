/*
 * Supplies GetLoggedInUser instances to Dagger from providers for the scheduler, the
 * post-execution thread, the user repository and the event bus. get resolves all four providers on
 * every call and returns a new use case. create stores the providers only, and newInstance accepts
 * resolved values directly.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetLoggedInUser_Factory implements Factory<GetLoggedInUser> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<IUserRepository> userRepositoryProvider;

    /**
     * The re-query reacts only to USER_PREFS_UPDATED posted on the bus object supplied here.
     * Refreshes triggered by SaveUserPreferences reach subscribers only when both use cases
     * receive the same bus instance.
     */
    private final Provider<EventBus> eventBusProvider;

    public GetLoggedInUser_Factory(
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
    public GetLoggedInUser get() {
        return new GetLoggedInUser(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                userRepositoryProvider.get(),
                eventBusProvider.get());
    }

    public static GetLoggedInUser_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<EventBus> eventBusProvider) {
        return new GetLoggedInUser_Factory(
                threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, eventBusProvider);
    }

    /**
     * Builds the use case straight from resolved dependencies, without any provider lookup.
     */
    public static GetLoggedInUser newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            IUserRepository userRepository,
            EventBus eventBus) {
        return new GetLoggedInUser(threadExecutor, postExecutionThread, userRepository, eventBus);
    }
}
