/*
 * Builds track stores from one set of injected dependencies. create gives a disk store backed by
 * the session cache and file helper, and createCloudDataStore gives a network store. Each call
 * returns a new instance, but both kinds share the same session cache object.
 */
package com.cydevan.data.repository.track;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.dao.TrackMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import javax.inject.Inject;

public class TrackFactory {

  private final IRestApi restApi;
  private final TrackMapper trackMapper;
  private final ISessionCache sessionCache;
  private final FileUtil fileUtil;

  @Inject public TrackFactory(IRestApi restApi, TrackMapper trackMapper,
      ISessionCache sessionCache, FileUtil fileUtil) {
    this.restApi = restApi;
    this.trackMapper = trackMapper;
    this.sessionCache = sessionCache;
    this.fileUtil = fileUtil;
  }

  public TrackDataStore create() {
    return new DiskTrackDataStore(sessionCache, fileUtil);
  }

  public TrackDataStore createCloudDataStore() {
    return new CloudTrackDataStore(restApi, trackMapper, sessionCache);
  }
}
