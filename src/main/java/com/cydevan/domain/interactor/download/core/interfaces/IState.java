/*
 * Contract for a download state that runs and reports its current track, book and progress.
 */
package com.cydevan.domain.interactor.download.core.interfaces;

import com.cydevan.domain.entity.TrackEntity;

import polanski.option.Option;

public interface IState {

    void run() throws Exception;

    Option<TrackEntity> getCurrentTrack();

    Option<Long> getCurrentBookId();

    int getProgress();


}
