/*
 * Contract for an audio player: transport controls, position, duration and speed queries, loading
 * a PlayInfo, and an Observable stream of PlayEvent values.
 */
package com.cydevan.domain.service;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;

public interface IPlayerService {
    void play();

    void pause();

    void stop();

    void load(PlayInfo playInfo);

    long position();

    void seekTo(long position);

    long getDuration();

    boolean isPlaying();

    void setPlaySpeed(float value);

    Observable<PlayEvent> getState();

    PlayInfo getPlayInfo();
}
