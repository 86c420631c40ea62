/*
 * Starts and stops the service's receivers by listening to the player event bus. SERVICE_STARTED
 * registers the broadcast, remote-control, notification and call-state receivers, and each
 * PLAYBACK_STARTED requests audio focus. SERVICE_STOPPED unregisters them all and ends the three
 * subscriptions. register must be called before SERVICE_STARTED is emitted, because the
 * PublishSubject does not replay earlier events.
 */
package com.cydevan.infrastructure.player.receiver;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Manage receivers attached to a media playback service
 */
@PerAudioService
public class ReceiverManager {

    private final AudioFocusReceiver audioFocusReceiver;
    private final AudioReceiver audioReceiver;
    private final RemoteControlReceiver remoteControlReceiver;
    private final NotificationControl notificationControl;

    private PhoneStateReceiver phoneStateListener;
    private AudioPlayer player;
    private PublishSubject<PlayEvent> eventBus;

    @Inject
    public ReceiverManager(AudioFocusReceiver audioFocusReceiver,
                           AudioReceiver audioReceiver,
                           RemoteControlReceiver remoteControlReceiver,
                           NotificationControl notificationControl,
                           PhoneStateReceiver phoneStateListener,
                           AudioPlayer player,
                           @Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus) {

        this.audioFocusReceiver = audioFocusReceiver;
        this.audioReceiver = audioReceiver;
        this.remoteControlReceiver = remoteControlReceiver;
        this.notificationControl = notificationControl;
        this.phoneStateListener = phoneStateListener;
        this.player = player;
        this.eventBus = eventBus;
    }

    /**
     * Register composing receivers
     */
    public void register(){

        // takeUntil lets SERVICE_STOPPED through and then completes; the filter after it keeps
        // only SERVICE_STARTED.
        eventBus
                .map(playEvent -> playEvent.getEvent())
                .takeUntil(event -> event == PlayEvent.Events.SERVICE_STOPPED)
                .filter(event -> event == PlayEvent.Events.SERVICE_STARTED)
                .subscribe(plEvent -> {
                    audioReceiver.register();
                    remoteControlReceiver.register();
                    // No notification is posted for sample playback, as decided from PlayInfo at
                    // service start. The stop path still calls notificationControl.unregister
                    // either way.
                    if(!player.getPlayInfo().isSample) {
                        notificationControl.register();
                    }
                    phoneStateListener.register();
                });

        // Here the filter comes first, so only SERVICE_STOPPED reaches the map. unregister runs as
        // a side effect there, and the following takeUntil completes the chain after that single
        // event.
        eventBus
                .map(playEvent -> playEvent.getEvent())
                .filter(event -> event == PlayEvent.Events.SERVICE_STOPPED)
                .map(event -> {
                    unregister();
                    return event;
                })
                .takeUntil(event -> event == PlayEvent.Events.SERVICE_STOPPED)
                .subscribe();

        // Focus is requested on every start of playback. AudioFocusReceiver skips the request
        // while it already holds focus. After a permanent loss, where it pauses and abandons
        // focus, the next start asks again.
        eventBus.map(playEvent -> playEvent.getEvent())
                .takeUntil(event -> event == PlayEvent.Events.SERVICE_STOPPED)
                .filter(event -> event == PlayEvent.Events.PLAYBACK_STARTED)
                .subscribe(event -> audioFocusReceiver.register());
    }

    /**
     * Unregister composing receivers
     */
    private void unregister(){
        audioReceiver.unregister();
        remoteControlReceiver.unregister();
        // Audio focus is released here as well, since the PLAYBACK_STARTED chain only ever
        // requests it and nothing else abandons it on stop.
        audioFocusReceiver.unregister();
        notificationControl.unregister();
        phoneStateListener.unregister();
    }
}
