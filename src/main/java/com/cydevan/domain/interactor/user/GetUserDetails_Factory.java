/*
 * Supplies GetUserDetails instances to Dagger from providers for the scheduler, the post-execution
 * thread, the library repository and the user repository. Nothing is resolved when the factory is
 * built. get resolves all four providers on each call and constructs a new use case from them.
 * create wraps providers into a factory, while newInstance constructs directly from resolved
 * values.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IUserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetUserDetails_Factory implements Factory<GetUserDetails> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The library and user repository providers sit side by side in the constructor. Their element
     * types differ, so passing them in swapped positions fails to compile.
     */
    private final Provider<ILibraryRepository> libraryRepositoryProvider;

    private final Provider<IUserRepository> userRepositoryProvider;

    public GetUserDetails_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<IUserRepository> userRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public GetUserDetails get() {
        // Each call returns a distinct GetUserDetails. Any sharing between instances comes only
        // from the providers returning the same objects.
        return new GetUserDetails(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                libraryRepositoryProvider.get(),
                userRepositoryProvider.get());
    }

    public static GetUserDetails_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ILibraryRepository> libraryRepositoryProvider,
            Provider<IUserRepository> userRepositoryProvider) {
        return new GetUserDetails_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider,
                libraryRepositoryProvider,
                userRepositoryProvider);
    }

    public static GetUserDetails newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            ILibraryRepository libraryRepository,
            IUserRepository userRepository) {
        return new GetUserDetails(threadExecutor, postExecutionThread, libraryRepository, userRepository);
    }
}
