/*
 * Android Service that owns the player for one playback session. onCreate builds the player
 * component on top of a fresh session component, injects the fields, then registers the receivers
 * and the metadata updates. Bound clients reach the player through AudioPlayerBinder, and started
 * intents become commands on its event bus. Unbinding or destroying the service stops the player.
 */
package com.cydevan.infrastructure.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.components.DaggerAuthComponent;
import com.cydevan.DI.components.DaggerPlayerServiceComponent;
import com.cydevan.DI.components.SessionComponent;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.receiver.MetaUpdateManager;
import com.cydevan.infrastructure.player.receiver.ReceiverManager;

import javax.inject.Inject;

/**
 * Holds the AudioPlayer while a book plays; AudioServiceController starts and binds it. The
 * notification's buttons come back here as intents and go on to the player as commands.
 */
public class AudioPlayerService extends Service {

    private static final String ACTION_PREFIX = "com.cydevan.infrastructure.player.service.";

    @Inject
    AudioPlayer playerService;
    @Inject
    ReceiverManager receiverManager;
    @Inject
    MetaUpdateManager metaUpdateManager;

    private final IBinder binder = new AudioPlayerBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before register, since receiverManager and metaUpdateManager are
        // null until then.
        DaggerPlayerServiceComponent.factory()
                .create(getSessionComponent(), this)
                .inject(this);
        receiverManager.register();
        metaUpdateManager.register();
    }

    private SessionComponent getSessionComponent() {
        // Builds a new chain on each call, from the application component through the user
        // component to a session component.
        return DaggerAuthComponent
                .factory()
                .create(AndroidApplication.get().getApplicationComponent())
                .providesUserComponentSync()
                .buildSession();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The prefix is stripped, so an action matches with or without it; unknown actions and
            // intents without an action are ignored.
            switch (action.replace(ACTION_PREFIX, "")) {
                case "PLAY_PAUSE":
                    playerService.sendCommand(PlayEvent.Events.PLAYER_PLAY_PAUSE);
                    break;
                case "SKIP_BACKWARD_TIME":
                    playerService.sendCommand(PlayEvent.Events.PLAYER_SKIP_BACKWARD_TIME);
                    break;
                case "SET_BOOKMARK":
                    playerService.sendCommand(PlayEvent.Events.BOOKMARK);
                    break;
                case "STOP_SERVICE":
                    playerService.sendCommand(PlayEvent.Events.STOP_AUDIO_PLAYER);
                    break;
            }
        }
        // Not sticky: if the system kills the service, it is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * The controller unbinds when playback stops: the player is released and the service ends.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        playerService.stop();
        stopSelf();
        // Returning false means a later bind gets no onRebind call.
        return false;
    }

    @Override
    public void onDestroy() {
        // stop does nothing when onUnbind has already released the player.
        playerService.stop();
        super.onDestroy();
    }

    public class AudioPlayerBinder extends Binder {
        public AudioPlayer getPlayer() {
            return playerService;
        }
    }
}
