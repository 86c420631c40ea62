/*
 * Injectable factory giving the controller a fresh ServiceConnection that carries the PlayInfo to
 * load once binding succeeds.
 */
package com.cydevan.infrastructure.player;

import android.content.ServiceConnection;

import com.cydevan.domain.entity.PlayInfo;

import javax.inject.Inject;

public class PlayerServiceConnectionFactory {

    @Inject
    public PlayerServiceConnectionFactory() {
    }

    public ServiceConnection create(AudioServiceController serviceController, PlayInfo playInfo) {
        return new PlayerServiceConnector(serviceController,
                                          playInfo);
    }
}
