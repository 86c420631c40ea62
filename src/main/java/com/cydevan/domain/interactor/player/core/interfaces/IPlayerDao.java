/*
 * Store of shared player state. The event handlers read the seek position and track indices from
 * it and write seek positions back.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.entity.TrackEntity;

import io.reactivex.Completable;

import polanski.option.Option;

/**
 * access shared state for the player
 */
public interface IPlayerDao {

	void reset();

	void decrementTrackIndex();

	int getCurrentTrackIndex();

	void incrementTrackIndex();

	Option<PlayInfo> getPlayInfo();

	float getPlaySpeed();

	void setPlaySpeed(float playSpeed);

	void postSeekEvent();

	long getSeekPos();

	/**
	 * Unlike the getter, this returns a Completable; every caller shown here subscribes to it
	 * immediately.
	 */
	Completable setSeekPos(long seekPos);

	long getTrackDuration();

	Option<TrackEntity> getCurrentTrack();

	void skipForwardTime(long duration);

	void skipBackTime(long duration);

	Option<Long> getCurrentBookId();

	long convertSeekPerMilliToMs(int seekPerMilli, long duration);

	Completable setTrackIndex(int trackIndex);

	/**
	 * TrackPlaybackCompleteEvent treats this as a count and compares it, minus one, with the
	 * current index.
	 */
	int getMaxTrackIndex();
}
