/*
 * Creates TrackDataRepository objects for Dagger from two providers: the track store factory and
 * the track mapper. get() reads each provider once and hands the values to newInstance, which
 * calls the constructor. create wraps the providers in a new factory.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.TrackEntityDataMapper;
import com.cydevan.data.repository.track.TrackFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackDataRepository_Factory implements Factory<TrackDataRepository> {
  private final Provider<TrackFactory> trackFactoryProvider;

  private final Provider<TrackEntityDataMapper> mapperProvider;

  public TrackDataRepository_Factory(Provider<TrackFactory> trackFactoryProvider,
      Provider<TrackEntityDataMapper> mapperProvider) {
    this.trackFactoryProvider = trackFactoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TrackDataRepository get() {
    // A new repository is built on every call; no instance is kept here.
    return newInstance(trackFactoryProvider.get(), mapperProvider.get());
  }

  public static TrackDataRepository_Factory create(Provider<TrackFactory> trackFactoryProvider,
      Provider<TrackEntityDataMapper> mapperProvider) {
    return new TrackDataRepository_Factory(trackFactoryProvider, mapperProvider);
  }

  public static TrackDataRepository newInstance(TrackFactory trackFactory,
      TrackEntityDataMapper mapper) {
    return new TrackDataRepository(trackFactory, mapper);
  }
}
