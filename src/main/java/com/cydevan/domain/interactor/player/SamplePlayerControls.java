/*
 * Drives the short-sample player from a single use case. A play/pause request loads a new sample
 * URL, pauses the current sample, or resumes it. Any other action stops the sample. Each decision
 * reads the player's current URI and playing flag when the observable is built, and the returned
 * Observable never emits and only completes.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SamplePlayerControls extends UseCase<Void, SamplePlayerControls.Params> {

    private final SamplePlayer samplePlayer;

    @Inject
    public SamplePlayerControls(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread, SamplePlayer samplePlayer) {
        super(threadExecutor, postExecutionThread);
        this.samplePlayer = samplePlayer;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        if(params.action == Params.Actions.PLAY_PAUSE) {
            // A play/pause request built with a null URL leaves the player untouched.
            if(params.url == null) {
                return Observable.empty();
            }
            // Start anew when nothing is playing or a different sample is loaded; otherwise toggle.
            if (samplePlayer.getPlayingURI().match(url -> !url.equals(params.url), () -> true)) {
                samplePlayer.start(params.url);
            } else if (samplePlayer.isPlaying()) {
                samplePlayer.pause();
            } else {
                samplePlayer.play();
            }
        } else {
            // Every action other than PLAY_PAUSE, which is only STOP, ends in stop(), and the url
            // is not read.
            samplePlayer.stop();
        }
        return Observable.empty();
    }


    /**
     * The constructor is private, so the two static factories are the only way to pair an action
     * with a URL.
     */
    public static class Params {
        enum Actions {
            PLAY_PAUSE,
            STOP
        }

        Actions action;
        String url;

        private Params(String url, Actions action) {
            this.url = url;
            this.action = action;
        }

        public static Params forPlayPause(String url) {
            return new Params(url, Actions.PLAY_PAUSE);
        }

        public static Params forStopSample() {
            return new Params(null, Actions.STOP);
        }
    }
}
