/*
 * On pause, persists the current playback position through the DAO so that a later start can
 * resume from it.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.service.IPlayerService;

public class PlayPausedEvent implements IEventHandler {

	private final IPlayerDao playerDao;
	private final IPlayerService playerService;

	public PlayPausedEvent(IPlayerDao playerDao, IPlayerService playerService) {

		this.playerDao = playerDao;
		this.playerService = playerService;
	}

	@Override
	public void run() {
		final Long l = playerService.position();
			// A position of zero or less is skipped, so a stored seek position is never
			// overwritten with 0 here.
			if(l > 0) playerDao.setSeekPos(l).subscribe();
	}


}
