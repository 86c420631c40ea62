package com.cydevan.data.repository.track;

import com.cydevan.data.entity.db.Track;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface TrackDataStore {

  /**
   * Get an {@link Observable} which will emit a List of {@link Track}.
   */
  Observable<List<Track>> getTracks(long bookId);

  /**
   * In the disk store, position indexes the downloading book's tracks.
   */
  void setTrackDownloaded(int position);

  void deleteTracks(List<Long> trackIds);
}
