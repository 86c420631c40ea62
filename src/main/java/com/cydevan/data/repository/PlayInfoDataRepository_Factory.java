/*
 * Builds PlayInfoDataRepository instances for Dagger from four providers: session cache, current
 * user, track mapper and play info mapper. On each get() it asks every provider for a value and
 * hands all four to the repository constructor in a fixed order. The static create method wraps a
 * set of providers in a new factory, while newInstance builds a repository straight from ready
 * values.
 */
package com.cydevan.data.repository;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.entity.PlayInfoEntityDataMapper;
import com.cydevan.data.entity.mapper.entity.TrackEntityDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayInfoDataRepository_Factory implements Factory<PlayInfoDataRepository> {
  private final Provider<ISessionCache> sessionProvider;

  private final Provider<User> userProvider;

  private final Provider<TrackEntityDataMapper> trackMapperProvider;

  private final Provider<PlayInfoEntityDataMapper> playInfoEntityDataMapperProvider;

  public PlayInfoDataRepository_Factory(Provider<ISessionCache> sessionProvider,
      Provider<User> userProvider, Provider<TrackEntityDataMapper> trackMapperProvider,
      Provider<PlayInfoEntityDataMapper> playInfoEntityDataMapperProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.trackMapperProvider = trackMapperProvider;
    this.playInfoEntityDataMapperProvider = playInfoEntityDataMapperProvider;
  }

  @Override
  public PlayInfoDataRepository get() {
    // Each call queries every provider once and builds a new repository. Whether repositories
    // share a session cache or user object depends on how those providers are scoped.
    return newInstance(sessionProvider.get(), userProvider.get(), trackMapperProvider.get(), playInfoEntityDataMapperProvider.get());
  }

  public static PlayInfoDataRepository_Factory create(Provider<ISessionCache> sessionProvider,
      Provider<User> userProvider, Provider<TrackEntityDataMapper> trackMapperProvider,
      Provider<PlayInfoEntityDataMapper> playInfoEntityDataMapperProvider) {
    return new PlayInfoDataRepository_Factory(sessionProvider, userProvider, trackMapperProvider, playInfoEntityDataMapperProvider);
  }

  /**
   * The argument order must match the PlayInfoDataRepository constructor: session cache, user,
   * track mapper, play info mapper.
   */
  public static PlayInfoDataRepository newInstance(ISessionCache session, User user,
      TrackEntityDataMapper trackMapper, PlayInfoEntityDataMapper playInfoEntityDataMapper) {
    return new PlayInfoDataRepository(session, user, trackMapper, playInfoEntityDataMapper);
  }
}
