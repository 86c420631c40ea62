/*
 * Dagger factory for SyncEntityDataMapper; each get() asks the IServerUtils provider for a value
 * and passes it to a new mapper.
 */
package com.cydevan.data.entity.mapper.entity;

import com.cydevan.data.net.rest.IServerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncEntityDataMapper_Factory implements Factory<SyncEntityDataMapper> {
  private final Provider<IServerUtils> serverUtilsProvider;

  public SyncEntityDataMapper_Factory(Provider<IServerUtils> serverUtilsProvider) {
    this.serverUtilsProvider = serverUtilsProvider;
  }

  @Override
  public SyncEntityDataMapper get() {
    return newInstance(serverUtilsProvider.get());
  }

  /**
   * Only stores the provider; no IServerUtils is fetched until get() runs.
   */
  public static SyncEntityDataMapper_Factory create(Provider<IServerUtils> serverUtilsProvider) {
    return new SyncEntityDataMapper_Factory(serverUtilsProvider);
  }

  /**
   * Builds the mapper from an IServerUtils given directly, with no provider.
   */
  public static SyncEntityDataMapper newInstance(IServerUtils serverUtils) {
    return new SyncEntityDataMapper(serverUtils);
  }
}
