/*
 * Stops the player asynchronously and sets its state to NOT_RUNNING only once the stop Completable
 * completes. If the Completable fails, the state is left unchanged.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;

public class StopPlayerEvent implements IEventHandler {

    private PlayerImp player;


    public StopPlayerEvent(PlayerImp player) {
        this.player = player;
    }

    public void run() {
        player.stopPlayer()
            .doOnComplete( () -> player.setState(IPlayerState.States.NOT_RUNNING))
            .subscribe();
    }

}
