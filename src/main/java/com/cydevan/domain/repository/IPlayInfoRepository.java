/*
 * Synchronous store for playback state: track index, position, book id, skip amount and per-order
 * or per-book lookups. Absent values use Option for the id and lookups, but boxed Integer and Long
 * for the index and position.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.entity.TrackEntity;

import polanski.option.Option;

public interface IPlayInfoRepository {

    void savePlayTrack(int position);

    Integer getTrackIndex();

    void savePlayPos(long position);

    Long getPlayPos();

    Option<Long> getBookId();

    int getSkipAmount();

    Option<PlayInfo> getPlayInfo(int orderId);

    Option<TrackEntity> getPlayingTrack(int bookId);

}
