/*
 * Reacts to the service stopping by stopping the player service and, if the player was running,
 * marking it NOT_RUNNING.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;
import com.cydevan.domain.service.IPlayerService;

public class ServiceStopped implements IEventHandler {

    private PlayerImp player;
    private IPlayerService playerService;


    public ServiceStopped(PlayerImp player, IPlayerService playerService) {
        this.player = player;
        this.playerService = playerService;
    }

    public void run() {
        // stop() is called even when the player is not running; only the state change depends on
        // isRunning().
        playerService.stop();
        if (player.isRunning()) {
            player.setState(IPlayerState.States.NOT_RUNNING);
        }
    }
}
