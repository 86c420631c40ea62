/*
 * Dagger factory for SessionManager: get() asks the provider for an ISessionCache at that moment
 * and builds a new SessionManager with it, while create wraps a provider and newInstance builds
 * from a cache directly.
 */
package com.cydevan.data.utils;

import com.cydevan.data.cache.ISessionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<ISessionCache> sessionCacheProvider;

  public SessionManager_Factory(Provider<ISessionCache> sessionCacheProvider) {
    this.sessionCacheProvider = sessionCacheProvider;
  }

  @Override
  public SessionManager get() {
    return newInstance(sessionCacheProvider.get());
  }

  public static SessionManager_Factory create(Provider<ISessionCache> sessionCacheProvider) {
    return new SessionManager_Factory(sessionCacheProvider);
  }

  public static SessionManager newInstance(ISessionCache sessionCache) {
    return new SessionManager(sessionCache);
  }
}
