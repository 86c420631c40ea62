/*
 * Loads a book's tracks from a local store first and from a cloud store only when the local one
 * yields an empty list. Each stored track is then mapped to a domain TrackEntity. Deleting tracks
 * and marking a track downloaded go only to the local store. Each of these is wrapped in a
 * Completable that runs the store call when subscribed.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.TrackEntityDataMapper;
import com.cydevan.data.repository.track.TrackDataStore;
import com.cydevan.data.repository.track.TrackFactory;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.repository.ITrackRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrackDataRepository implements ITrackRepository {

    private final TrackFactory trackFactory;
    private final TrackEntityDataMapper mapper;

    @Inject
    public TrackDataRepository(TrackFactory trackFactory, TrackEntityDataMapper mapper){
        this.trackFactory = trackFactory;
        this.mapper = mapper;
    }

    @Override
    public Observable<TrackEntity> getTracks(long bookId) {
        TrackDataStore trackCache = this.trackFactory.create();
        TrackDataStore trackCloud = this.trackFactory.createCloudDataStore();

        // defer rebuilds the chain for each subscriber. concat subscribes to the cloud source only
        // after the cache source completes, and first takes the first non-empty list, so the cloud
        // is skipped whenever the cache has tracks. If both lists are empty, the empty default
        // list produces no items.
        return  Observable.defer(() -> Observable.concat(trackCache.getTracks(bookId), trackCloud.getTracks(bookId))
                .filter(tracks -> tracks.size() > 0)
                .first(new ArrayList<>())
                .toObservable()
                .flatMap(Observable::fromIterable)
                .map(mapper::transform));
    }
    @Override
    public Completable  deleteTracks(final List<Long> trackIdsToDelete){
        TrackDataStore trackCache = this.trackFactory.create();
        // The store call runs synchronously on subscription. If it throws, Completable.create
        // delivers the exception as an error and onComplete is not reached.
        return Completable.create(emitter -> {
                    trackCache.deleteTracks(trackIdsToDelete);
                    emitter.onComplete();
                });
    }

    @Override
    public Completable setTrackDownloaded (int trackID){
        TrackDataStore trackCache = this.trackFactory.create();
        return  Completable.create(emitter -> {
                    trackCache.setTrackDownloaded(trackID);
                    emitter.onComplete();
        });
    }
}
