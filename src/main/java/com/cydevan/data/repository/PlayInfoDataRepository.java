/*
 * Exposes playback state for the active book held in the session cache: track info, resume
 * position and track index, and the user's skip amount. Reads map the active book and fall back to
 * 0 or an empty Option when there is none. Saves change the cached book object and also write the
 * same column to the Book table with a DBFlow update, so the in-memory copy and the database row
 * hold the same value; with no active book they do nothing.
 */
package com.cydevan.data.repository;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.db.Track;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.MapperUtilsKt;
import com.cydevan.data.entity.mapper.entity.PlayInfoEntityDataMapper;
import com.cydevan.data.entity.mapper.entity.TrackEntityDataMapper;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.repository.IPlayInfoRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

public class PlayInfoDataRepository implements IPlayInfoRepository {

    private ISessionCache session;
    private User user;

    private TrackEntityDataMapper trackMapper;
    private PlayInfoEntityDataMapper playInfoMapper;

    @Inject
    public PlayInfoDataRepository(ISessionCache session, User user,
                                  TrackEntityDataMapper trackMapper,
                                  PlayInfoEntityDataMapper playInfoMapper) {

        this.session = session;
        this.user = user;
        this.trackMapper = trackMapper;
        this.playInfoMapper = playInfoMapper;
    }

    @Override
    public Option<PlayInfo> getPlayInfo(int trackIndex) {
        return this.session.getActiveBook().map(book -> {
            // Valid indices run from 0 to size - 1: with three tracks, 0, 1 and 2 pass, while 3 or
            // -1 take the else branch.
            if (trackIndex <= book.getTracks().size() - 1 && trackIndex > -1) {
                return this.playInfoMapper.transform(book.getTracks().get(trackIndex), book);
            } else {
                return null;
            }
        });
    }

    @Override
    public Long getPlayPos() {
        // Returns the value last stored by savePlayPos for the active book, or 0 when no book is
        // active.
        return this.session.getActiveBook().map(book -> book.resumeTrackPos)
            .orDefault(() -> 0L);
    }

    @Override
    public Integer getTrackIndex() {
        return this.session.getActiveBook().map(book -> book.resumeTrackIndex)
            .orDefault(() -> 0);
    }

    @Override
    public Option<Long> getBookId() {
        return this.session.getActiveBook().map(book -> book.id);
    }

    @Override
    public void savePlayPos(long ms) {
        this.session.getActiveBook().ifSome(
            book -> {
                book.resumeTrackPos = ms;
                // Only the resumeTrackPos column is written, so the rest of the row keeps its
                // stored values.
                SQLite.update(Book.class)
                    .set(Book_Table.resumeTrackPos.eq(ms))
                    .where(Book_Table.id.eq(book.id))
                    .execute();
            }
        );
    }

    @Override
    public void savePlayTrack(int trackIndex) {
        this.session.getActiveBook().ifSome(
            book -> {
                book.resumeTrackIndex = trackIndex;
                // Same pattern as savePlayPos: the cached object and the resumeTrackIndex column
                // are both set to the new index.
                SQLite.update(Book.class)
                    .set(Book_Table.resumeTrackIndex.eq(trackIndex))
                    .where(Book_Table.id.eq(book.id))
                    .execute();
            }
        );
    }

    @Override
    public Option<TrackEntity> getPlayingTrack(int trackIndex) {
        // The index is checked against the track list first, and the chosen track is mapped to a
        // TrackEntity in a second map step.
        return this.session.getActiveBook().map(
            book -> {
                List<Track> tracks = book.getTracks();
                if (trackIndex <= tracks.size() - 1 && trackIndex > -1) {
                    return tracks.get(trackIndex);
                } else {
                    return null;
                }
            }
        ).map(
            track -> this.trackMapper.transform(track)
        );
    }

    @Override
    public int getSkipAmount() {
        // Reads skipAmountIndex from the injected User on every call, so a change to that object
        // takes effect on the next call.
        return MapperUtilsKt.getSkipSkipIndex(this.user.skipAmountIndex);
    }
}
