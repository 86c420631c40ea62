/*
 * When a track finishes, advances to the next track, or restarts from track 0 at position 0 after
 * the last one.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;

import javax.inject.Inject;

/**
 * handles the track playback complete event
 */
public class TrackPlaybackCompleteEvent implements IEventHandler {

    private PlayerImp player;
    private IPlayerDao dao;


    @Inject
    public TrackPlaybackCompleteEvent(PlayerImp player, IPlayerDao dao) {
        this.player = player;
        this.dao = dao;

    }

    public void run() {
        // The max value is used as a count. With getMaxTrackIndex() at 5, finishing index 4
        // restarts at 0, while finishing index 2 calls nextTrack().
        if (dao.getCurrentTrackIndex() == dao.getMaxTrackIndex() - 1) {
            player.start(0, 0L);
        } else {
            player.nextTrack();
        }
    }
}
