/*
 * Pauses the player when output is about to fall back to the speaker or when a headset is plugged
 * or unplugged. It does this by listening for two system broadcasts while registered. register and
 * unregister are guarded by the registered flag, so repeated calls neither register twice nor
 * unregister a receiver that is not registered.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.cydevan.DI.PerAudioService;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import javax.inject.Inject;

@PerAudioService
public class AudioReceiver extends BroadcastReceiver implements Receiver {

    private Context context;

    private AudioPlayer audioPlayer;
    private boolean registered  = false;
    /**
     * Skips the first headset-plug broadcast after each register. That broadcast is sticky, so it
     * arrives at once on registration and reports the current state, not a change.
     */
    boolean first = true;


    @Inject
    public AudioReceiver(Context context, AudioPlayer audioPlayer){
        this.context = context;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            audioPlayer.pause();
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // Example: after register, the immediate broadcast arrives with first true and is
            // ignored; a later unplug arrives with first false and pauses.
            if (!first){
                audioPlayer.pause();
            }
            first =false;
        }
    }

    public void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            // Reset before registering so the sticky broadcast that follows is skipped again.
            first = true;
            context.registerReceiver(this, filter);
            registered=true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered=false;
        }
    }
}
