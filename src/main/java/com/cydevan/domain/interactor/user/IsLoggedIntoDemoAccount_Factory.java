/*
 * Supplies IsLoggedIntoDemoAccount instances to Dagger from providers for the scheduler, the
 * post-execution thread and the user repository. get resolves all three providers each time and
 * returns a new use case. create builds the factory around the providers, and newInstance builds a
 * use case straight from resolved values without consulting any provider.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IUserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class IsLoggedIntoDemoAccount_Factory implements Factory<IsLoggedIntoDemoAccount> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The repository yielded here decides which user the demo check inspects, since it is the
     * check's only source of the logged-in user.
     */
    private final Provider<IUserRepository> userRepositoryProvider;

    public IsLoggedIntoDemoAccount_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public IsLoggedIntoDemoAccount get() {
        // Providers are queried in constructor parameter order, and the queries repeat on every
        // call rather than happening once.
        return new IsLoggedIntoDemoAccount(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                userRepositoryProvider.get());
    }

    public static IsLoggedIntoDemoAccount_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider) {
        return new IsLoggedIntoDemoAccount_Factory(
                threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    }

    public static IsLoggedIntoDemoAccount newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            IUserRepository userRepository) {
        return new IsLoggedIntoDemoAccount(threadExecutor, postExecutionThread, userRepository);
    }
}
