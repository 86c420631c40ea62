/*
 * Supplies UserDataFactory objects by resolving an ISessionCache, an IRestApi and an IServerUtils
 * and passing them to AuthModule.userDataFactory. The providers are stored once at construction,
 * and each get() builds a fresh factory from newly resolved arguments.
 */
package com.cydevan.DI.modules;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.repository.user.UserDataFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_UserDataFactoryFactory implements Factory<UserDataFactory> {
  private final Provider<ISessionCache> sessionCacheProvider;

  /**
   * This provider supplies whichever IRestApi binding the component matches to the unqualified
   * IRestApi type of this parameter.
   */
  private final Provider<IRestApi> restApiProvider;

  private final Provider<IServerUtils> serverUtilsProvider;

  public AuthModule_UserDataFactoryFactory(Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider, Provider<IServerUtils> serverUtilsProvider) {
    this.sessionCacheProvider = sessionCacheProvider;
    this.restApiProvider = restApiProvider;
    this.serverUtilsProvider = serverUtilsProvider;
  }

  @Override
  public UserDataFactory get() {
    // The session cache is resolved first, then the REST API, then the server utilities, in the
    // same order as the parameters.
    return userDataFactory(sessionCacheProvider.get(), restApiProvider.get(), serverUtilsProvider.get());
  }

  public static AuthModule_UserDataFactoryFactory create(Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider, Provider<IServerUtils> serverUtilsProvider) {
    return new AuthModule_UserDataFactoryFactory(sessionCacheProvider, restApiProvider, serverUtilsProvider);
  }

  public static UserDataFactory userDataFactory(ISessionCache sessionCache, IRestApi restApi,
      IServerUtils serverUtils) {
    // AuthModule.userDataFactory always returns a new UserDataFactory, so this null check only
    // matters if that method is changed.
    return Preconditions.checkNotNull(AuthModule.userDataFactory(sessionCache, restApi, serverUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
