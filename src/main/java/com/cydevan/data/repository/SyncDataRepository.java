/*
 * Reads and writes the server-side listening position for the book that the session cache marks as
 * active. Both methods look up the active book when they are called and fall back to an empty book
 * ID when none is set. The read passes the REST response through the sync mapper. The write sends
 * the playing track's name, the position and the book ID.
 */
package com.cydevan.data.repository;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.mapper.entity.SyncEntityDataMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.domain.entity.SyncEntity;
import com.cydevan.domain.repository.ISyncRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import polanski.option.Option;

public class SyncDataRepository implements ISyncRepository {
    private IRestApi restApi;
    private ISessionCache sessionCache;
    private SyncEntityDataMapper mapper;

    @Inject
    public SyncDataRepository(ISessionCache session, IRestApi rest, SyncEntityDataMapper mapper){
        this.sessionCache = session;
        this.restApi = rest;
        this.mapper = mapper;
    }

    @Override
    public Single<Option<SyncEntity>> getSyncLocation(){
        String bookID = sessionCache.getActiveBook()
                .map( book -> book.bookID)
                .orDefault(()-> "");

        // Option.ofObj turns a null mapper result into an empty Option rather than an error.
        return restApi.getBookPosition(bookID)
                .map(data ->  Option.ofObj(mapper.transform(data)));
    }

    @Override
    public Completable setSyncPosition(long position){


        Option<Book> book = sessionCache.getActiveBook();

        String bookID = book.map(b -> b.bookID)
                .orDefault(()-> "");
        String trackName =  book.map(b -> Option.ofObj(b.getPlayingTrack())
                .map(t -> t.name)
                .orDefault(()-> "")
        ).orDefault(() -> "");


        // The division is done in floating point, so a position of 90500 is sent as 90.5.
        // trackName is empty when there is no active book or the book has no playing track.
        return restApi.setBookPosition(trackName, ((float)position) / 1000, bookID);
    }
}
