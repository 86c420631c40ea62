package com.cydevan.data.repository.track;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.dao.TrackMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TrackFactory. It keeps one provider per constructor argument and, on each get
 * call, reads every provider and passes the values in the constructor's order: REST API, mapper,
 * session cache, file helper.
 */
public final class TrackFactory_Factory implements Factory<TrackFactory> {
  private final Provider<IRestApi> restApiProvider;
  private final Provider<TrackMapper> trackMapperProvider;
  private final Provider<ISessionCache> sessionCacheProvider;
  private final Provider<FileUtil> fileUtilProvider;

  public TrackFactory_Factory(Provider<IRestApi> restApiProvider,
      Provider<TrackMapper> trackMapperProvider, Provider<ISessionCache> sessionCacheProvider,
      Provider<FileUtil> fileUtilProvider) {
    this.restApiProvider = restApiProvider;
    this.trackMapperProvider = trackMapperProvider;
    this.sessionCacheProvider = sessionCacheProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  /**
   * Every call builds a new TrackFactory; the argument order here must match the TrackFactory
   * constructor.
   */
  @Override public TrackFactory get() {
    return newInstance(restApiProvider.get(), trackMapperProvider.get(),
        sessionCacheProvider.get(), fileUtilProvider.get());
  }

  /**
   * Wraps the four providers without reading them; values are fetched only when get is called.
   */
  public static TrackFactory_Factory create(Provider<IRestApi> restApiProvider,
      Provider<TrackMapper> trackMapperProvider, Provider<ISessionCache> sessionCacheProvider,
      Provider<FileUtil> fileUtilProvider) {
    return new TrackFactory_Factory(restApiProvider, trackMapperProvider, sessionCacheProvider,
        fileUtilProvider);
  }

  /**
   * Builds a TrackFactory directly from ready instances, bypassing the providers.
   */
  public static TrackFactory newInstance(IRestApi restApi, TrackMapper trackMapper,
      ISessionCache sessionCache, FileUtil fileUtil) {
    return new TrackFactory(restApi, trackMapper, sessionCache, fileUtil);
  }
}
