/*
 * Handles player commands while nothing is loaded in the playback service. Each command either
 * updates the stored player data through the dao, or first loads the stored play info into the
 * service. Loading succeeds only when the dao has play info. On success, playPause only raises a
 * play request on the context, while play starts the service directly. Seeks and skips act on the
 * stored position and post a seek event, and isPlaying always reports false.
 */
package com.cydevan.domain.interactor.player.core.state;

import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;
import com.cydevan.domain.service.IPlayerService;

import io.reactivex.Completable;

import javax.inject.Inject;

import polanski.option.Option;

public class NotRunning implements IPlayerState {
    //region Private Properties
    private IPlayerServiceContext player;
    private IPlayerDao dao;
    private IPlayerService playerService;
    //endregion

    //region Constructor
    @Inject
    public NotRunning(IPlayerServiceContext player, IPlayerDao dao, IPlayerService playerService) {

        this.player = player;
        this.dao = dao;
        this.playerService = playerService;
    }
    //endregion

    //region Private Methods
    private boolean start() {

        // Hands the stored play info to the service and reports true; when the dao has no play
        // info, nothing is loaded and the result is false.
        return dao.getPlayInfo().map(playInfo -> {
            playerService.load(playInfo);
            return true;
        }).orDefault(() -> false);
    }
    //endregion

    //region IPlayerState Methods
    @Override
    public boolean start(int index, long seekPos) {
        // Switching to a different track resets the stored position to 0, so the new track starts
        // from its beginning; picking the current index again keeps its stored position.
        if (dao.getCurrentTrackIndex() != index) {
            dao.setTrackIndex(index).subscribe();
            dao.setSeekPos(0).subscribe();
        }

        // -1 means keep the stored position; e.g. start(2, 30000) stores 30000 before loading.
        if (seekPos != -1) {
            dao.setSeekPos(seekPos).subscribe();
        }

        return start();
    }

    @Override
    public void playPause() {
        // The context gets a play request rather than the service a play call, and nothing is
        // requested when loading fails.
        if (start()) {
            player.setPlayRequest(true);
        }
    }

    @Override
    public void play() {
        if (start()) {
            playerService.play();
        }
    }

    @Override
    public void nextTrack() {
        dao.incrementTrackIndex();
        playPause();
    }

    @Override
    public void previousTrack() {
        dao.decrementTrackIndex();
        playPause();
    }

    @Override
    public void skipForwardTime() {
        dao.skipForwardTime(dao.getSeekPos());
        dao.postSeekEvent();
    }

    @Override
    public void skipBackTime() {
        dao.skipBackTime(dao.getSeekPos());
        dao.postSeekEvent();
    }

    @Override
    public void setPlaySpeed(final float speed) {
        dao.setPlaySpeed(speed);
    }

    @Override
    public void seekTo(int seekPerThousand) {
        long seekPos = dao.convertSeekPerMilliToMs(seekPerThousand, dao.getTrackDuration());
        dao.setSeekPos(seekPos).subscribe();

        dao.postSeekEvent();
    }

    @Override
    public void seekTo(long seekPos) {
        dao.setSeekPos(seekPos).subscribe();

        dao.postSeekEvent();
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return dao.getCurrentTrack();
    }

    @Override
    public long getPlayPos() {
        return dao.getSeekPos();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getTrackDuration() {
        return dao.getTrackDuration();
    }

    @Override
    public Completable stop() {
        // The reset runs only when the returned Completable is subscribed, not when stop is
        // called.
        return Completable.fromAction(() -> dao.reset());
    }

    @Override
    public boolean load() {
        return start();
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return dao.getCurrentBookId();
    }

    @Override
    public float getPlaySpeed() {
        return dao.getPlaySpeed();
    }
    //endregion
}
