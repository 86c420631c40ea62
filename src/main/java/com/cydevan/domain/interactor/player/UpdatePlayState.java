/*
 * Forwards transport commands to the shared PlayerImp. A Params value picks one action, and
 * buildUseCaseObservable performs it with a single player call before returning an Observable that
 * only completes. Params can only be created through its static factories, and each factory pairs
 * its action with a seek value. Every action except SEEK stores -1, which the switch never reads.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.PlayerImp;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdatePlayState extends UseCase<Void, UpdatePlayState.Params> {

    private final PlayerImp player;

    @Inject
    public UpdatePlayState(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread, PlayerImp player) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Each case makes exactly one player call and then breaks, so no action falls through into
        // the next one.
        switch (params.action) {
            case PLAY_PAUSE:
                player.playPause();
            break;
            case SEEK:
                // The seek value is passed on exactly as given. Its unit and range are whatever
                // PlayerImp.seekTo expects, and nothing is clamped here.
                player.seekTo(params.seek);
                break;
            case NEXT_TRACK:
                player.nextTrack();
                break;
            case PREVIOUS_TRACK:
                player.previousTrack();
                break;
            case SKIP_FORWARD_TIME:
                player.skipForwardTime();
                break;
            case SKIP_BACKWARD_TIME:
                player.skipBackTime();
                break;
        }
        return Observable.empty();
    }


    public static class Params {
        /**
         * Each constant maps to one case in the switch.
         */
        enum Actions {
            PLAY_PAUSE,
            SEEK,
            NEXT_TRACK,
            PREVIOUS_TRACK,
            SKIP_FORWARD_TIME,
            SKIP_BACKWARD_TIME
        }

        Actions action;
        int seek;
        /**
         * The constructor is private so that callers must use the named factories, which keep the
         * action and the seek value consistent.
         */
        private Params(Actions action, int seek) {
            this.action = action;
            this.seek = seek;
        }

        public static Params forPlayPauseAction() {
            return new Params(Actions.PLAY_PAUSE, -1);
        }

        public static Params forNextTrackAction() {
            return new Params(Actions.NEXT_TRACK, -1);
        }

        public static Params forPreviousTrackAction() {
            return new Params(Actions.PREVIOUS_TRACK, -1);
        }

        public static Params forSkipForwardTimeAction() {
            return new Params(Actions.SKIP_FORWARD_TIME, -1);
        }

        public static Params forSkipBackwardTimeAction() {
            return new Params(Actions.SKIP_BACKWARD_TIME, -1);
        }

        public static Params forSeekAction(int seek) {
            return new Params(Actions.SEEK, seek);
        }
    }
}
