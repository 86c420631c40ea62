/*
 * Brings the service context into the RUNNING state once and restores the saved seek position. If
 * a play request is pending, it also starts playback and then clears the request.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;

public class ServiceStarted implements IEventHandler {
    private IPlayerServiceContext serviceContext;
    private IPlayerDao playerDao;

    public ServiceStarted(IPlayerServiceContext serviceContext, IPlayerDao playerDao) {
        this.serviceContext = serviceContext;
        this.playerDao = playerDao;
    }

    public void run() {
        // This guard makes repeated start events no-ops while the context is already running.
        if (!serviceContext.isRunning()) {
            serviceContext.setState(IPlayerState.States.RUNNING);

            serviceContext.seekTo(playerDao.getSeekPos());

            if (serviceContext.isShouldPlayWhenReady()) {
                // The request is cleared after it is acted on, so it is not consumed a second
                // time.
                serviceContext.playPause();
                serviceContext.setPlayRequest(false);
            }
        }
    }
}
