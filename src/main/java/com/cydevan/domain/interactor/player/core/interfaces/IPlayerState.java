package com.cydevan.domain.interactor.player.core.interfaces;

import com.cydevan.domain.entity.TrackEntity;

import io.reactivex.Completable;

import polanski.option.Option;

/**
 * player state interface
 */

public interface IPlayerState {


	/**
	 * start the player
	 *
	 * @param trackNumber - the track number to start
	 * @param seekPosMs   - the position within the track to start playing at
	 * @return - false audio player failed to start
	 */
	boolean start(int trackNumber, long seekPosMs);

	/**
	 * stop playing and reset
	 */
	Completable stop();

	void playPause();

	void skipForwardTime();

	void skipBackTime();

	long getTrackDuration();

	Option<TrackEntity> getCurrentTrack();

	Option<Long> getCurrentBookId();

	void previousTrack();

	boolean isPlaying();

	/**
	 * the player startup state
	 */
	enum States {
		/**
		 * Handlers switch between these two values when the service starts or stops.
		 */
		NOT_RUNNING, RUNNING
	}

	boolean load();

	void play();

	void setPlaySpeed(float playSpeed);

	float getPlaySpeed();

	void seekTo(long trackSeekPos);

	long getPlayPos();

	void nextTrack();

	/**
	 * An int argument resolves here, not to seekTo(long), so cast positions to long.
	 */
	void seekTo(int percent);
}
