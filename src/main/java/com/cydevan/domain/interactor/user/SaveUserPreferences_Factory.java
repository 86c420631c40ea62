/*
 * Supplies SaveUserPreferences instances to Dagger from five providers: the scheduler, the
 * post-execution thread, the user repository, the event bus and the external storage state. get
 * resolves all five on every call and builds a new use case, so whether each dependency is fresh
 * follows that provider's own scoping. create only wraps the providers, while newInstance takes
 * resolved values and calls the constructor directly.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SaveUserPreferences_Factory implements Factory<SaveUserPreferences> {
    private final Provider<Scheduler> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<IUserRepository> userRepositoryProvider;

    /**
     * The bus from this provider receives USER_PREFS_UPDATED after each completed update.
     * GetLoggedInUser re-queries only when it holds that same bus object.
     */
    private final Provider<EventBus> eventBusProvider;

    /**
     * The object yielded here is asked about writability each time the use case builds its
     * observable. Its answer decides whether the SD storage preference survives the save.
     */
    private final Provider<IExternalStorageState> externalStorageStateProvider;

    public SaveUserPreferences_Factory(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<IExternalStorageState> externalStorageStateProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.externalStorageStateProvider = externalStorageStateProvider;
    }

    @Override
    public SaveUserPreferences get() {
        return new SaveUserPreferences(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get(),
                userRepositoryProvider.get(),
                eventBusProvider.get(),
                externalStorageStateProvider.get());
    }

    public static SaveUserPreferences_Factory create(
            Provider<Scheduler> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<IUserRepository> userRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<IExternalStorageState> externalStorageStateProvider) {
        return new SaveUserPreferences_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider,
                userRepositoryProvider,
                eventBusProvider,
                externalStorageStateProvider);
    }

    /**
     * Parameter order mirrors the constructor: the repository, then the bus, then the storage
     * state.
     */
    public static SaveUserPreferences newInstance(
            Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            IUserRepository userRepository,
            EventBus eventBus,
            IExternalStorageState externalStorageState) {
        return new SaveUserPreferences(
                threadExecutor, postExecutionThread, userRepository, eventBus, externalStorageState);
    }
}
