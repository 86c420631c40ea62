/*
 * Builds Sync from three providers: the sync repository, user repository and event bus. get()
 * reads each and passes them to newInstance, create wraps the providers, and newInstance
 * constructs Sync directly from values.
 */
package com.cydevan.domain.interactor.library.core;

import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Sync_Factory implements Factory<Sync> {
    private final Provider<ISyncRepository> syncRepositoryProvider;
    private final Provider<IUserRepository> userRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;

    public Sync_Factory(Provider<ISyncRepository> syncRepositoryProvider, Provider<IUserRepository> userRepositoryProvider, Provider<EventBus> eventBusProvider) {
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Sync get() {
        // A new Sync is made on each call, with dependencies fetched from the providers at that
        // moment rather than held by the factory.
        return newInstance(syncRepositoryProvider.get(), userRepositoryProvider.get(), eventBusProvider.get());
    }

    public static Sync_Factory create(Provider<ISyncRepository> syncRepositoryProvider, Provider<IUserRepository> userRepositoryProvider, Provider<EventBus> eventBusProvider) {
        return new Sync_Factory(syncRepositoryProvider, userRepositoryProvider, eventBusProvider);
    }

    /**
     * Argument order follows the Sync constructor.
     */
    public static Sync newInstance(ISyncRepository syncRepository, IUserRepository userRepository, EventBus eventBus) {
        return new Sync(syncRepository, userRepository, eventBus);
    }
}
