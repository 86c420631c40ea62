/*
 * Streams a book's tracks one by one, deletes tracks for several books at once, and marks a single
 * track as downloaded.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.TrackEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface ITrackRepository {

    Observable<TrackEntity> getTracks(long audioBookId);

    Completable deleteTracks(List<Long> audioBookIds);

    Completable setTrackDownloaded(int trackId);

}
