/*
 * Resumes sample playback when audio focus returns, but only if the SamplePlayer's play-request
 * flag says playback should continue.
 */
package com.cydevan.domain.interactor.player.sample.events;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;
import com.cydevan.domain.service.IPlayerService;

public class GainedAudioFocus implements IEventHandler {
    private SamplePlayer serviceContext;
    private final IPlayerService playerService;

    public GainedAudioFocus(SamplePlayer serviceContext, IPlayerService playerService){
        this.serviceContext = serviceContext;
        this.playerService = playerService;
    }

    @Override
    public void run() {
        // The flag is set by LostAudioFocus, so playback that was already paused when focus was
        // lost stays paused.
        if (serviceContext.isShouldPlayWhenReady()) {
            playerService.play();
        }
    }
}
