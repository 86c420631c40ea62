package com.cydevan.domain.interactor.player.core.interfaces;

import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;

import polanski.option.Option;

public interface IPlayer {
	/**
	 * An int argument selects this overload; pass a long to reach seekTo(long seekPos) below.
	 */
	void seekTo(int seekPerMilli);

	/**
	 * Start the player
	 *
	 * @param trackNumber - the track number
	 * @param seekPos     - the seek position
	 * @return - player started ( true ) or false if failed
	 */
	boolean start(int trackNumber, long seekPos);

	boolean isPlaying();

	void playPause();

	void skipForwardTime();

	void skipBackTime();

	long getTrackDuration();

	long getPlayTime();

	/**
	 * The next track index
	 */
	void nextTrack();

	/**
	 * The previous track index
	 */
	void previousTrack();

	/**
	 * Results come back as Option, so callers must handle the empty case.
	 */
	Option<TrackEntity> getCurrentTrack();



	Completable stopPlayer();


	Option<Long> getCurrentBookId();

	Observable<Boolean> getPlayState();

	Observable<PlayEvent> getEvents();

	void play();

	/**
	 * set the play speed 0..n , 1 = normal 2 = 2x 3 = 3x etc
	 */
	void setPlaySpeed(float playSpeed);

	float getPlaySpeed();

	void seekTo(long seekPos);

}
