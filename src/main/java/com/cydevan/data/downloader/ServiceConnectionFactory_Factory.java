/*
 * Dagger factory for ServiceConnectionFactory. create returns one shared instance held in
 * InstanceHolder, while get and newInstance return a new ServiceConnectionFactory on every call.
 */
package com.cydevan.data.downloader;

import dagger.internal.Factory;

public final class ServiceConnectionFactory_Factory implements Factory<ServiceConnectionFactory> {
  @Override
  public ServiceConnectionFactory get() {
    return newInstance();
  }

  public static ServiceConnectionFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServiceConnectionFactory newInstance() {
    return new ServiceConnectionFactory();
  }

  private static final class InstanceHolder {
    private static final ServiceConnectionFactory_Factory INSTANCE = new ServiceConnectionFactory_Factory();
  }
}
