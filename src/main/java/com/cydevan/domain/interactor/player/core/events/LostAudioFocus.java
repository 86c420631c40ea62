/*
 * Pauses playback when audio focus is lost, first recording whether audio was playing so a later
 * focus gain can resume only in that case.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.service.IPlayerService;

public class LostAudioFocus implements IEventHandler {

    private IPlayerServiceContext serviceContext;


    private final IPlayerService playerService;


    public LostAudioFocus(IPlayerServiceContext serviceContext,
                          IPlayerService playerService) {
        this.serviceContext = serviceContext;
        this.playerService = playerService;
    }

    @Override
    public void run() {
        // This must run before pause(), because afterwards isPlaying() would already report false
        // and the recorded request would always be false.
        serviceContext.setPlayRequest(playerService.isPlaying());

        playerService.pause();
    }
}
