/*
 * Supplies SyncDataRepository to Dagger by holding one Provider for each of its three
 * dependencies. Each get() pulls one value from every provider and passes them to newInstance,
 * which calls the constructor. The static create method builds the factory from a set of
 * providers.
 */
package com.cydevan.data.repository;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.entity.SyncEntityDataMapper;
import com.cydevan.data.net.rest.IRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDataRepository_Factory implements Factory<SyncDataRepository> {
  private final Provider<ISessionCache> sessionCacheProvider;

  private final Provider<IRestApi> restApiProvider;

  private final Provider<SyncEntityDataMapper> mapperProvider;

  public SyncDataRepository_Factory(Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider, Provider<SyncEntityDataMapper> mapperProvider) {
    this.sessionCacheProvider = sessionCacheProvider;
    this.restApiProvider = restApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SyncDataRepository get() {
    // The values are passed in the constructor's order: session cache, REST API, mapper. Each
    // provider is queried once per call, and no repository is kept here.
    return newInstance(sessionCacheProvider.get(), restApiProvider.get(), mapperProvider.get());
  }

  public static SyncDataRepository_Factory create(Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider, Provider<SyncEntityDataMapper> mapperProvider) {
    return new SyncDataRepository_Factory(sessionCacheProvider, restApiProvider, mapperProvider);
  }

  public static SyncDataRepository newInstance(ISessionCache session, IRestApi rest,
      SyncEntityDataMapper mapper) {
    return new SyncDataRepository(session, rest, mapper);
  }
}
