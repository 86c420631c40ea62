/*
 * Dagger factory for SessionCacheImp. create returns one shared factory held in InstanceHolder,
 * while get and newInstance build a new cache on every call.
 */
package com.cydevan.data.cache;

import dagger.internal.Factory;

public final class SessionCacheImp_Factory implements Factory<SessionCacheImp> {
  @Override
  public SessionCacheImp get() {
    return newInstance();
  }

  public static SessionCacheImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionCacheImp newInstance() {
    return new SessionCacheImp();
  }

  private static final class InstanceHolder {
    private static final SessionCacheImp_Factory INSTANCE = new SessionCacheImp_Factory();
  }
}
