package com.cydevan.infrastructure.player.receiver;

import android.content.Context;
import android.media.AudioManager;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Class AudioFocusReceiver provides audio focus events to {@link AudioPlayer}
 */

@PerAudioService
public class AudioFocusReceiver implements AudioManager.OnAudioFocusChangeListener, Receiver{

    private AudioManager audioManager;
    /**
     * Keeps requestAudioFocus and abandonAudioFocus from running twice. register and unregister do
     * nothing when already in the matching state.
     */
    private boolean isRegistered = false;
    private AudioPlayer player;
    private PublishSubject<PlayEvent> eventBus;


    @Inject
    public AudioFocusReceiver(Context context,
                              AudioPlayer player,
                              @Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus
                              ){
        this.player = player;
        this.audioManager =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.eventBus = eventBus;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes other than the cases below are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //The app has gained audio focus.
                eventBus.onNext(new PlayEvent(PlayEvent.Events.GAINED_AUDIO_FOCUS));
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //The app has lost audio focus for an unknown amount of time.
                player.pause();
                // The flag is cleared after a permanent loss, so the next register call asks for
                // focus again instead of being skipped.
                unregister();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Ducking is treated like a transient loss: listeners get LOST_AUDIO_FOCUS and no
            // volume change happens here.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //The app has temporarily lost audio focus, but should receive it back shortly.
                eventBus.onNext(new PlayEvent(PlayEvent.Events.LOST_AUDIO_FOCUS));
                break;

        }
    }

    @Override
    public void register() {
        if (!isRegistered) {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // Set only when requestAudioFocus grants focus.
            isRegistered = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }


    @Override
    public void unregister() {
        if (isRegistered) {
            audioManager.abandonAudioFocus(this);
            isRegistered = false;
        }
    }
}
