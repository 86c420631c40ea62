/*
 * Handles the service-stopped event for samples. It is built with both the SamplePlayer and the
 * player service, and run calls stop on the service.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;
import com.cydevan.domain.service.IPlayerService;

public class ServiceStopped implements IEventHandler {

    private IPlayerService playerService;
    private SamplePlayer player;

    public ServiceStopped(SamplePlayer player,
                              IPlayerService playerService) {
        this.player = player;
        this.playerService = playerService;
    }

    @Override
    public void run() {
        playerService.stop();
    }
}
