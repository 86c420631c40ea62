/*
 * Turns ExoPlayer state callbacks into PlayEvent values pushed onto the PublishSubject injected
 * under the "PlayerEventBus" name, so anything subscribed to that subject can follow playback
 * without being a player listener itself. The ended state publishes a track-complete event, and
 * the ready state publishes started or paused depending on playWhenReady. Error callbacks are only
 * logged, and the other overrides do nothing.
 */
package com.cydevan.infrastructure.player.service;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.utilities.PlayEvent;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

@PerAudioService
public class PlayerEventListener implements Player.Listener {
    private PublishSubject<PlayEvent> eventBus;
    /**
     * When true, this holds back the next ready-state report. It is cleared after every ready
     * state, so it can hold back at most one report.
     */
    private boolean wasSeeked;

    @Inject
    public PlayerEventListener(@Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus) {
        this.eventBus = eventBus;
        wasSeeked = false;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if( playbackState == Player.STATE_ENDED) {
            eventBus.onNext(new PlayEvent(PlayEvent.Events.TRACK_COMPLETE));
        }

        // report play/pause on reaching the ready state, unless it follows a seek
        if( playbackState == Player.STATE_READY) {
            if (!wasSeeked) {
                if (playWhenReady) {
                    eventBus.onNext(new PlayEvent(PlayEvent.Events.PLAYBACK_STARTED));
                } else {
                    eventBus.onNext(new PlayEvent(PlayEvent.Events.PLAYBACK_PAUSED));
                }
            }
            wasSeeked = false;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Logger.e(error, "");
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }
}
