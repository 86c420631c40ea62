/*
 * Wraps a lazily created SimpleExoPlayer behind IPlayerService. On first use, load creates the
 * player and adds the event listener, then swaps in a media source built from the PlayInfo. stop
 * removes the listener, releases the player and clears the field, so the next load starts over and
 * posts SERVICE_STARTED again. While no player exists, each control method does nothing or returns
 * a default, and all events go to the one PublishSubject that getState exposes.
 */
package com.cydevan.infrastructure.player.service;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.blackstone.bytedecryption.MediaSourceFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The player inside AudioPlayerService: plays one track of a PlayInfo at a time through ExoPlayer
 * and reports on the player event bus. The first load reports SERVICE_STARTED, stop reports
 * SERVICE_STOPPED; PlayerEventListener reports the play state.
 */
@PerAudioService
public class AudioPlayer implements IPlayerService {

    private final PlayerFactory playerFactory;
    private final PlayerEventListener eventListener;
    private final MediaSourceFactory mediaSourceFactory;
    private final PublishSubject<PlayEvent> eventBus;

    /**
     * Built on the first load and released by stop.
     */
    private SimpleExoPlayer player;
    /**
     * Starts as an empty PlayInfo, so getPlayInfo and setPlaySpeed never see null before the first
     * load.
     */
    private PlayInfo playInfo = new PlayInfo();

    @Inject
    public AudioPlayer(PlayerFactory playerFactory,
                       PlayerEventListener eventListener,
                       MediaSourceFactory mediaSourceFactory,
                       @Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus) {
        this.playerFactory = playerFactory;
        this.eventListener = eventListener;
        this.mediaSourceFactory = mediaSourceFactory;
        this.eventBus = eventBus;
    }

    @Override
    public void play() {
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (player != null) {
            // The listener is removed before release so it gets no more events from the released
            // player; SERVICE_STOPPED is posted only when a player existed, so a second stop posts
            // nothing.
            player.removeListener(eventListener);
            player.release();
            player = null;
            eventBus.onNext(new PlayEvent(PlayEvent.Events.SERVICE_STOPPED));
        }
    }

    /**
     * Prepares the track of playInfo, paused; the first load starts the service's session.
     */
    @Override
    public void load(PlayInfo playInfo) {
        this.playInfo = playInfo;
        boolean first = player == null;
        if (first) {
            player = playerFactory.create();
            player.addListener(eventListener);
        }
        // Set to paused before the new source goes in, so a track change never starts playing on
        // its own.
        player.setPlayWhenReady(false);
        player.setMediaSource(mediaSourceFactory.create(playInfo));
        // A speed of 0 or less leaves whatever parameters the player already had.
        if (playInfo.playSpeed > 0) player.setPlaybackParameters(new PlaybackParameters(playInfo.playSpeed));
        player.prepare();
        // Posted after prepare, and only when this call created the player.
        if (first) eventBus.onNext(new PlayEvent(PlayEvent.Events.SERVICE_STARTED));
    }

    @Override
    public long position() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public long getDuration() {
        // -1 here means there is no player at all.
        return player != null ? player.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public void setPlaySpeed(float value) {
        // The speed is stored on the current PlayInfo even when there is no player, and the event
        // is posted either way.
        playInfo.playSpeed = value;
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(value));
        eventBus.onNext(new PlayEvent(PlayEvent.Events.PLAY_SPEED_CHANGED));
    }

    @Override
    public Observable<PlayEvent> getState() {
        // The subject itself is returned, so subscribers get only the events posted after they
        // subscribe.
        return eventBus;
    }

    @Override
    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    /**
     * Passes a command from outside the app (notification, media buttons) to the listeners.
     */
    public void sendCommand(PlayEvent.Events command) {
        eventBus.onNext(new PlayEvent(command));
    }
}
