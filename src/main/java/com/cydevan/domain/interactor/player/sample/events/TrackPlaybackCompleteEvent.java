/*
 * When a sample finishes, rewinds the player service to position zero and pauses it, so the next
 * play call starts the clip again from the beginning.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.service.IPlayerService;

import javax.inject.Inject;

public class TrackPlaybackCompleteEvent implements IEventHandler {
    private IPlayerService player;

    @Inject
    public TrackPlaybackCompleteEvent(IPlayerService player){
        this.player = player;
    }

    @Override
    public void run() {
        player.seekTo(0);
        player.pause();
    }
}
