/*
 * Builds the state object for a requested player state. Every new state gets the same dao and
 * playback service, while the context is supplied per call.
 */
package com.cydevan.domain.interactor.player.core.state;

import com.cydevan.domain.interactor.player.core.PlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;
import com.cydevan.domain.service.IPlayerService;

import javax.inject.Inject;

public class ServiceStateFactory {
    //region Private Properties
    private final PlayerDao playerDao;
    private final IPlayerService playerService;
    //endregion

    //region Constructor
    @Inject
    public ServiceStateFactory(PlayerDao playerDao, IPlayerService playerService) {

        this.playerDao = playerDao;
        this.playerService = playerService;
    }
    //endregion

    public IPlayerState create(IPlayerState.States state, IPlayerServiceContext player) {

        // Each call returns a new instance; any value other than NOT_RUNNING or RUNNING gets null.
        switch (state) {
            case NOT_RUNNING:
                return new NotRunning(player, playerDao, playerService);

            case RUNNING:
                return new Running(player, playerDao, playerService);

            default:
                return null;
        }
    }

}
