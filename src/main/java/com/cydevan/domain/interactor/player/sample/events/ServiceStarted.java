/*
 * Starts playback on the player service as soon as the service reports it has started, with no
 * check of the play-request flag.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.service.IPlayerService;

public class ServiceStarted implements IEventHandler {
    private IPlayerService playerService;

    public ServiceStarted(IPlayerService playerService) {
        this.playerService = playerService;
    }

    @Override
    public void run() {
        playerService.play();
    }
}
