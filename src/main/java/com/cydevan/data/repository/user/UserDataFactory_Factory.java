/*
 * Dagger factory that builds UserDataFactory from three providers. The instance constructor only
 * stores the providers, and nothing is resolved until get() is called. create and newInstance are
 * static shortcuts: the first wraps providers in a new factory, and the second calls the
 * constructor with values that are already resolved.
 */
package com.cydevan.data.repository.user;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataFactory_Factory implements Factory<UserDataFactory> {
  private final Provider<ISessionCache> sessionProvider;

  private final Provider<IRestApi> restApiProvider;

  private final Provider<IServerUtils> serverUtilsProvider;

  public UserDataFactory_Factory(Provider<ISessionCache> sessionProvider,
      Provider<IRestApi> restApiProvider, Provider<IServerUtils> serverUtilsProvider) {
    this.sessionProvider = sessionProvider;
    this.restApiProvider = restApiProvider;
    this.serverUtilsProvider = serverUtilsProvider;
  }

  @Override
  public UserDataFactory get() {
    // Resolves the session cache, REST API and device helper providers in that order on every call
    // and passes them to a new UserDataFactory, so each get() returns a fresh object.
    return newInstance(sessionProvider.get(), restApiProvider.get(), serverUtilsProvider.get());
  }

  public static UserDataFactory_Factory create(Provider<ISessionCache> sessionProvider,
      Provider<IRestApi> restApiProvider, Provider<IServerUtils> serverUtilsProvider) {
    return new UserDataFactory_Factory(sessionProvider, restApiProvider, serverUtilsProvider);
  }

  public static UserDataFactory newInstance(ISessionCache session, IRestApi restApi,
      IServerUtils serverUtils) {
    return new UserDataFactory(session, restApi, serverUtils);
  }
}
