/*
 * Produces IUserRepository for injection by pulling a SessionManager, a UserEntityDataMapper and a
 * UserDataFactory from their providers. These are passed to AuthModule.providesUserRepository,
 * which builds a UserDataRepository. The three provider fields are fixed at construction. The
 * result passes a null check before it is returned.
 */
package com.cydevan.DI.modules;

import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper;
import com.cydevan.data.repository.user.UserDataFactory;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.repository.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesUserRepositoryFactory implements Factory<IUserRepository> {
  /**
   * Despite its name, the static method below receives this SessionManager as mPreferencesHelper.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private final Provider<UserDataFactory> userDataFactoryProvider;

  public AuthModule_ProvidesUserRepositoryFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<UserDataFactory> userDataFactoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    this.userDataFactoryProvider = userDataFactoryProvider;
  }

  @Override
  public IUserRepository get() {
    // The providers are resolved left to right on each call, so a new repository is built every
    // time get() runs.
    return providesUserRepository(sessionManagerProvider.get(), userEntityDataMapperProvider.get(), userDataFactoryProvider.get());
  }

  public static AuthModule_ProvidesUserRepositoryFactory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<UserDataFactory> userDataFactoryProvider) {
    // create() does the same as the public constructor and simply forwards the three providers.
    return new AuthModule_ProvidesUserRepositoryFactory(sessionManagerProvider, userEntityDataMapperProvider, userDataFactoryProvider);
  }

  public static IUserRepository providesUserRepository(SessionManager mPreferencesHelper,
      UserEntityDataMapper userEntityDataMapper, UserDataFactory userDataFactory) {
    // AuthModule never returns null here because it always constructs a new object, but the check
    // still throws NullPointerException if it did.
    return Preconditions.checkNotNull(AuthModule.providesUserRepository(mPreferencesHelper, userEntityDataMapper, userDataFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
