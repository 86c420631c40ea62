/*
 * Starts playback at a chosen track index through the injected player and hands back an observable
 * that emits nothing. The player call runs inside buildUseCaseObservable itself, so playback
 * begins when the observable is built, before anything subscribes to it.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class TrackClick extends UseCase<Boolean, TrackClick.Params> {

    private final IPlayer audioPlayer;

    @Inject
    public TrackClick(@Named("ThreadExecutor") Scheduler threadExecutor,
                      PostExecutionThread postExecutionThread, IPlayer audioPlayer) {
        super(threadExecutor, postExecutionThread);
        this.audioPlayer = audioPlayer;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // The second argument is always -1L here. The index is passed straight from Params with no
        // range check in this method.
        audioPlayer.start(params.trackIndex, -1L);
        return Observable.empty();
    }

    public static class Params {

        private final int trackIndex;

        private Params(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        public static Params onTrackClick(int trackIndex) {
            return new Params(trackIndex);
        }
    }
}
