/*
 * Builds GetUserComponentSync instances for dependency injection. The static create wraps three
 * providers, and each get call asks every provider for a current value and passes those values to
 * the constructor through newInstance. Nothing is cached, so each get yields a new object.
 */
package com.cydevan.presentation.utils;

import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserComponentSync_Factory implements Factory<GetUserComponentSync> {
  private final Provider<UserDataRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetUserComponentSync_Factory(Provider<UserDataRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventBus> eventBusProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetUserComponentSync get() {
    // Providers are read in constructor-parameter order: repository, session manager, event bus.
    return newInstance(userRepositoryProvider.get(), sessionManagerProvider.get(), eventBusProvider.get());
  }

  public static GetUserComponentSync_Factory create(Provider<UserDataRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<EventBus> eventBusProvider) {
    return new GetUserComponentSync_Factory(userRepositoryProvider, sessionManagerProvider, eventBusProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build an instance without providers.
   */
  public static GetUserComponentSync newInstance(UserDataRepository userRepository, SessionManager sessionManager,
      EventBus eventBus) {
    return new GetUserComponentSync(userRepository, sessionManager, eventBus);
  }
}
