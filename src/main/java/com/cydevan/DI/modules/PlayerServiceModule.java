/*
 * Supplies objects scoped to the audio service: the player listener binding, the system
 * AudioManager and a MediaSessionCompat. The AudioManager and MediaSessionCompat are built from
 * the injected AudioPlayerService. Each binding carries the PerAudioService scope, so Dagger keeps
 * one instance per scope.
 */
package com.cydevan.DI.modules;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.session.MediaButtonReceiver;

import com.cydevan.DI.PerAudioService;
import com.cydevan.infrastructure.player.service.AudioPlayerService;
import com.cydevan.infrastructure.player.service.PlayerEventListener;
import com.google.android.exoplayer2.Player;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class PlayerServiceModule {

    /**
     * A request for Player.Listener receives PlayerEventListener, one per audio-service
     * scope.
     */
    @PerAudioService @Binds abstract Player.Listener playerEventListener(PlayerEventListener listener);

    @PerAudioService @Provides static AudioManager audioManager(AudioPlayerService service){
        // getSystemService returns Object, so the AUDIO_SERVICE lookup is cast to AudioManager.
        return (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    @PerAudioService@Provides
    static MediaSessionCompat providesMediaSessionCompat(AudioPlayerService service) {
        // The component points at MediaButtonReceiver inside this app's package, using the
        // application context rather than the service.
        ComponentName mediaButtonReceiver = new ComponentName(service.getApplicationContext(),
                MediaButtonReceiver.class);
        // The session is created with the service as its context and the fixed tag, and a null
        // media button PendingIntent is passed.
        MediaSessionCompat mediaSession = new MediaSessionCompat(service, "Downpour",
                mediaButtonReceiver, /* mbrIntent= */ null);
        MediaButtonReceiver.handleIntent(mediaSession, new Intent(Intent.ACTION_MEDIA_BUTTON));
        return mediaSession;
    }


}
