/*
 * Receives the binding callbacks for the audio service, hands the bound player to the controller
 * and replays the pending load.
 */
package com.cydevan.infrastructure.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

public class PlayerServiceConnector implements ServiceConnection {

    private final AudioServiceController serviceController;
    private final PlayInfo playInfo;

    public PlayerServiceConnector(AudioServiceController serviceController, PlayInfo playInfo) {

        this.serviceController = serviceController;
        this.playInfo = playInfo;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Assumes the service returns an AudioPlayerBinder; any other binder type throws
        // ClassCastException here.
        AudioPlayerService.AudioPlayerBinder binder = (AudioPlayerService.AudioPlayerBinder) service;
        AudioPlayer playerService = binder.getPlayer();
        // Must precede load, so that load finds a player and forwards playInfo instead of binding
        // again.
        serviceController.setAudioService(playerService);
        serviceController.load(playInfo);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        // Detaches the player so that controller commands become no-ops until a reconnect.
        serviceController.setAudioService(null);
    }

}
