/*
 * Handles player commands while the playback service holds a loaded item, driving the service and
 * mirroring position and speed into the dao. Live values come from the service while it plays a
 * non-sample item, and from the dao otherwise. Track changes reload play info from the dao and
 * then either play it or stop. A failed reload inside start switches the context to NOT_RUNNING.
 * Sample items count as not playing and are replaced by a fresh load before play.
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

public class Running implements IPlayerState {
    //region Private Properties
    private IPlayerServiceContext player;
    private IPlayerDao dao;
    private IPlayerService playerService;
    //endregion

    //region Constructor
    @Inject
    public Running(IPlayerServiceContext player, IPlayerDao dao, IPlayerService playerService) {

        this.player = player;
        this.dao = dao;
        this.playerService = playerService;
    }
    //endregion

    @Override
    public boolean start(int track, long seekPos) {
        // Stays false when the track is unchanged and seekPos is below 0, so such a call reports
        // not started.
        final boolean[] started = {false};
        if (dao.getCurrentTrackIndex() != track) {
            dao.setTrackIndex(track).subscribe();

            started[0] = dao
                    .getPlayInfo()
                    .map(playInfo -> {
                        playerService.load(playInfo);

                        return true;
                    })
                    .orDefault(() -> {
                        player.setState(IPlayerState.States.NOT_RUNNING);

                        return false;
                    });
        }
        // Any non-negative seekPos is applied and counts as started; e.g. start with the current
        // index and 0 seeks to 0 and returns true.
        if (seekPos > -1) {
            seekTo(seekPos);

            started[0] = true;
        }

        return started[0];
    }

    @Override
    public boolean load() {
        return dao.getPlayInfo().map(playInfo -> {
            playerService.load(playInfo);

            return true;
        }).orDefault(() -> false);
    }

    //region IPlayerState Methods
    @Override
    public void playPause() {
        if (isPlaying()) {
            playerService.pause();
        } else {
            play();
        }
    }

    @Override
    public void play() {
        // A sample item is paused and replaced by the stored play info, then moved to the stored
        // position so playback resumes there.
        if (playerService.getPlayInfo().isSample) {
            playerService.pause();
            load();
            seekTo(dao.getSeekPos());
        }
        playerService.play();
    }

    @Override
    public void nextTrack() {
        dao.incrementTrackIndex();

        if (load()) {
            playerService.play();
        } else {
            stop().subscribe();
        }
    }

    @Override
    public void previousTrack() {
        // Within the first 2500 of the position, the previous track is loaded; later, the current
        // track restarts. The literal 0 selects the int overload, so it is taken as a per-thousand
        // value.
        if (getPlayPos() < 2500) {
            dao.decrementTrackIndex();

            if (load()) {
                playerService.play();
            } else {
                stop().subscribe();
            }
        } else {
            seekTo(0);
        }
    }

    @Override
    public void skipForwardTime() {
        // Skips start from the live service position, and the position the dao then holds is sent
        // to the service.
        dao.skipForwardTime(playerService.position());
        playerService.seekTo(dao.getSeekPos());
    }

    @Override
    public void skipBackTime() {
        dao.skipBackTime(playerService.position());
        playerService.seekTo(dao.getSeekPos());
    }

    @Override
    public void setPlaySpeed(final float speed) {
        playerService.setPlaySpeed(speed);
        dao.setPlaySpeed(speed);
    }

    @Override
    public void seekTo(int seekPerThousand) {
        // Converted with the duration reported by the service rather than the stored one, then
        // both stored and applied.
        long seekPos = dao.convertSeekPerMilliToMs(seekPerThousand, playerService.getDuration());

        dao.setSeekPos(seekPos).subscribe();

        playerService.seekTo(seekPos);
    }

    @Override
    public void seekTo(long seekPos) {
        dao.setSeekPos(seekPos).subscribe();

        playerService.seekTo(seekPos);
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return dao.getCurrentTrack();
    }

    @Override
    public long getPlayPos() {

        if (isPlaying()) {
            return playerService.position();
        }

        return dao.getSeekPos();
    }

    @Override
    public boolean isPlaying() {
        // A sample item is never reported as playing, which also routes getPlayPos and
        // getTrackDuration to the dao values.
        return (playerService.isPlaying() && !playerService.getPlayInfo().isSample);
    }

    @Override
    public long getTrackDuration() {
        if (isPlaying()) {
            return playerService.getDuration();
        } else {
            return dao.getTrackDuration();
        }
    }

    @Override
    public Completable stop() {

        // getPlayPos is read when stop is called, not on subscription; concatWith saves that
        // position before the service stops and the dao resets.
        return dao.setSeekPos(getPlayPos())
                .concatWith(Completable.create(emitter -> {
                    playerService.stop();
                    dao.reset();

                    emitter.onComplete();
                }));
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
