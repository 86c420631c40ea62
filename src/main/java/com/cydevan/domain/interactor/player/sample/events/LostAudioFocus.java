/*
 * Pauses sample playback when audio focus is lost, first saving in the SamplePlayer whether the
 * service was playing.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;
import com.cydevan.domain.service.IPlayerService;

public class LostAudioFocus implements IEventHandler {

    private SamplePlayer serviceContext;
    private final IPlayerService playerService;

    public LostAudioFocus(SamplePlayer serviceContext, IPlayerService playerService){
        this.serviceContext = serviceContext;
        this.playerService = playerService;
    }

    @Override
    public void run() {
        // The flag must be read before the pause below; reading it afterwards would lose the
        // playing state that GainedAudioFocus relies on.
        serviceContext.setPlayRequest(playerService.isPlaying());
        playerService.pause();
    }
}
