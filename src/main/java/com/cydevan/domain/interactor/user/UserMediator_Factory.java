/*
 * Supplies UserMediator instances for Dagger from providers for IExternalStorageState, EventBus
 * and IUserRepository. get() resolves the three providers on each call and passes them to
 * newInstance, so each call builds a new mediator. Whether the bus or repository is shared depends
 * on the providers.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMediator_Factory implements Factory<UserMediator> {
  private final Provider<IExternalStorageState> externalStorageStateProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public UserMediator_Factory(
      Provider<IExternalStorageState> externalStorageStateProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.externalStorageStateProvider = externalStorageStateProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserMediator get() {
    // Provider order here must match the UserMediator constructor order: storage state, bus, then
    // repository.
    return newInstance(externalStorageStateProvider.get(), eventBusProvider.get(), userRepositoryProvider.get());
  }

  public static UserMediator_Factory create(
      Provider<IExternalStorageState> externalStorageStateProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    // Wraps the providers without resolving them; values are fetched only in get().
    return new UserMediator_Factory(externalStorageStateProvider, eventBusProvider, userRepositoryProvider);
  }

  /**
   * Direct construction from already resolved dependencies, bypassing the providers.
   */
  public static UserMediator newInstance(IExternalStorageState externalStorageState,
      EventBus eventBus, IUserRepository userRepository) {
    return new UserMediator(externalStorageState, eventBus, userRepository);
  }
}
