/*
 * Keeps the media notification and the remote-control receiver in step with playback. On each
 * start, pause or track completion seen on the player event bus, it reads the current PlayInfo and
 * pushes it to both. register must run before those events are emitted, because a PublishSubject
 * only delivers items sent after subscription.
 */
package com.cydevan.infrastructure.player.receiver;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

@PerAudioService
public class MetaUpdateManager {

    private final RemoteControlReceiver remoteControlReceiver;
    private final NotificationControl notificationControl;
    private PublishSubject<PlayEvent> eventBus;

    private AudioPlayer audioPlayer;

    @Inject
    MetaUpdateManager(RemoteControlReceiver remoteControlReceiver,
                      NotificationControl notificationControl,
                      AudioPlayer audioPlayer,
                      @Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus) {

        this.remoteControlReceiver = remoteControlReceiver;
        this.notificationControl = notificationControl;
        this.audioPlayer = audioPlayer;
        this.eventBus = eventBus;

    }

    /**
     * Sample playback is left out, so neither the notification nor the remote-control metadata and
     * state change while isSample is true.
     */
    private void update(){
        PlayInfo playInfo = audioPlayer.getPlayInfo();
        if(!playInfo.isSample) {
            notificationControl.updateView(playInfo);
            remoteControlReceiver.updateMeta(playInfo);
            remoteControlReceiver.updateState(playInfo);
        }
    }

    /**
     * takeUntil passes SERVICE_STOPPED through and then completes the chain; the filter after it
     * drops that item, so the stop itself triggers no update. Each call adds another subscription
     * that lasts until the next stop.
     */
    public void register(){
        eventBus.map(plEvent -> plEvent.getEvent())
                .takeUntil(event -> event == PlayEvent.Events.SERVICE_STOPPED)
                .filter(event -> (event == PlayEvent.Events.PLAYBACK_STARTED ||
                        event == PlayEvent.Events.PLAYBACK_PAUSED ||
                        event == PlayEvent.Events.TRACK_COMPLETE))
                .subscribe(event -> update());
    }

}
