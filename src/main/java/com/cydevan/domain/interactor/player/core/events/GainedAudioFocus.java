/*
 * Resumes playback when audio focus comes back, but only if the service context holds a pending
 * play request, such as the one LostAudioFocus records when focus is lost during playback.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.service.IPlayerService;

public class GainedAudioFocus implements IEventHandler {

    private IPlayerServiceContext serviceContext;


    private final IPlayerService playerService;


    public GainedAudioFocus(IPlayerServiceContext serviceContext,
                            IPlayerService playerService) {
        this.serviceContext = serviceContext;
        this.playerService = playerService;

    }


    public void run() {
        if (serviceContext.isShouldPlayWhenReady()) playerService.play();
    }
}
