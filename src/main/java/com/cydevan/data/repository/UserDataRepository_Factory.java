/*
 * Produces UserDataRepository instances for Dagger from providers of the user store factory, the
 * user mapper and the session manager. Each get() reads all three providers and calls newInstance,
 * which invokes the constructor. create builds the factory from those providers. No instance is
 * cached here, so whether repositories share a session manager rests on how that provider is
 * scoped.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper;
import com.cydevan.data.repository.user.UserDataFactory;
import com.cydevan.data.utils.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<UserDataFactory> userFactoryProvider;

  private final Provider<UserEntityDataMapper> mapperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public UserDataRepository_Factory(Provider<UserDataFactory> userFactoryProvider,
      Provider<UserEntityDataMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.mapperProvider = mapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserDataRepository get() {
    // The arguments follow the constructor order: store factory, mapper, session manager.
    return newInstance(userFactoryProvider.get(), mapperProvider.get(), sessionManagerProvider.get());
  }

  public static UserDataRepository_Factory create(Provider<UserDataFactory> userFactoryProvider,
      Provider<UserEntityDataMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new UserDataRepository_Factory(userFactoryProvider, mapperProvider, sessionManagerProvider);
  }

  public static UserDataRepository newInstance(UserDataFactory userFactory,
      UserEntityDataMapper mapper, SessionManager sessionManager) {
    return new UserDataRepository(userFactory, mapper, sessionManager);
  }
}
