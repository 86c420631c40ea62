/*
 * Keeps the player's session position, track index, track count and speed in memory, loading each
 * from the play info repository on first read. Fields use -1 to mean not loaded, and reset returns
 * them to -1 so the next reads reload. Setters update memory at once but return Completables whose
 * repository writes run on the player data scheduler only when subscribed; the skip and
 * track-stepping methods subscribe themselves. Track changes are also announced on the event bus.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.DI.Session;
import com.cydevan.domain.Events;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.DefaultCompletableObserver;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.repository.IPlayInfoRepository;
import com.cydevan.domain.utilities.EventBus;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

@Session
public class PlayerDao implements IPlayerDao{

    private float playSpeed = -1f;
    private int trackIndex = -1;
    private int maxTrackIndex = -1;
    private long seekPos = -1;
    private IPlayInfoRepository playInfoRepository;
    private EventBus eventBus;
    private Scheduler playerThread;

    @Inject
    public PlayerDao(IPlayInfoRepository playInfoRepository, EventBus eventBus, @Named("PlayerDataThread") Scheduler playerThread) {
        this.playInfoRepository = playInfoRepository;
        this.eventBus = eventBus;
        this.playerThread = playerThread;
    }

    @Override
    public void skipBackTime(long playPosition) {
        long skipAmount = playInfoRepository.getSkipAmount();
        long newPos = playPosition - skipAmount;
        // Clamps at the track start: position 5000 with a skip amount of 10000 gives 0, not -5000.
        if (newPos < 0) {
            newPos = 0;
        }

        setSeekPos(newPos)
                .subscribe(new DefaultCompletableObserver());
    }

    @Override
    public void skipForwardTime(long playPosition) {
        long skipAmount = playInfoRepository.getSkipAmount();
        long newPos = skipAmount + playPosition;
        // Clamps to one before the end. If the duration is unknown (-1), any non-negative position
        // exceeds it, giving -2, which setSeekPos turns into 0 without saving.
        if (newPos > getTrackDuration()) {
            newPos = getTrackDuration() - 1;
        }

        setSeekPos(newPos)
                .subscribe(new DefaultCompletableObserver());
    }

    @Override
    public Completable setSeekPos(long playPosition) {
        // Memory is updated before subscription, so getSeekPos sees the new value even if the
        // returned Completable is never subscribed. A negative position stores 0 but is not saved.
        if (playPosition > -1) {
            this.seekPos = playPosition;
        } else {
            this.seekPos = 0;
        }

        return Completable.create( e->{
            if (playPosition > -1) {
                Logger.d("seek save: " + playPosition);
                playInfoRepository.savePlayPos(playPosition);
            }
            e.onComplete();
        }).subscribeOn(this.playerThread);
    }

    @Override
    public Completable setTrackIndex(int index) {
        int maxTrack = getMaxTrackIndex();
        // maxTrack holds the track count, so the highest valid index is maxTrack - 1: with 5
        // tracks, 7 becomes 4 and -2 becomes 0. When the count is -1 or 0, only the lower bound
        // applies.
        if (index > maxTrack - 1 && maxTrack > 0) {
            this.trackIndex = maxTrack-1;
        } else if (index < 0) {
            this.trackIndex = 0;
        } else {
            this.trackIndex = index;
        }
        // The change event is posted immediately, before the save runs and whether or not the
        // Completable is ever subscribed.
        eventBus.post(Events.AUDIO_TRACK_CHANGED);
        Logger.d("track save: " + this.trackIndex);
        return Completable.create( e->{
            // Reads the field at subscription time, so it saves whatever index is current then,
            // not necessarily the one set above.
            playInfoRepository.savePlayTrack(this.trackIndex);


            e.onComplete();
        }).subscribeOn(this.playerThread);

    }

    @Override
    public void incrementTrackIndex() {
        // Relies on setTrackIndex clamping, so stepping past the last or first track stays on it.
        setTrackIndex(getCurrentTrackIndex() + 1)
                .subscribe(new DefaultCompletableObserver());
    }

    @Override
    public void decrementTrackIndex() {
       setTrackIndex(getCurrentTrackIndex() - 1)
                .subscribe(new DefaultCompletableObserver());
    }

    @Override
    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    @Override
    public Option<PlayInfo> getPlayInfo(){
        int currentTrack = getCurrentTrackIndex();
        if (playSpeed > -1) {
            Option<PlayInfo> playInfo = playInfoRepository.getPlayInfo(currentTrack);
            playInfo.ifSome(a->a.playSpeed = playSpeed);
            return playInfo;
        }

        return playInfoRepository.getPlayInfo(currentTrack);
    }

    @Override
    public long getSeekPos() {
        // Loaded only while unset. Because setSeekPos never stores -1, the repository is consulted
        // again only after reset.
        if (seekPos == -1) {
            seekPos = playInfoRepository.getPlayPos();
        }
        return seekPos;
    }

    // seekPer is a position in thousandths of the duration
    @Override
    public long convertSeekPerMilliToMs(int seekPer, long duration) {
        // The product is taken before dividing to keep precision: a duration of 200000 ms at 250
        // gives 50000 ms.
        return duration * seekPer / 1000;
    }

    @Override
    public int getCurrentTrackIndex() {
        if (trackIndex < 0)
            trackIndex = playInfoRepository.getTrackIndex();
        return trackIndex;
    }

    @Override
    public void postSeekEvent() {
         eventBus.post(Events.AUDIO_SEEKED);
    }

    @Override
    public void reset() {
        Logger.d("reset called");
        playSpeed = -1f;
        trackIndex = -1;
        maxTrackIndex = -1;
        seekPos = -1;
    }

    @Override
    public float getPlaySpeed() {
        int currentTrack = getCurrentTrackIndex();
        // Falls back to speed 1 when the repository has no play info, and caches the result until
        // reset or setPlaySpeed.
        if (playSpeed < 0)
            playSpeed = playInfoRepository.getPlayInfo(currentTrack)
                    .map(playInfo-> playInfo.playSpeed)
                    .orDefault(()->1f);

        return playSpeed;
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        int currentTrack = getCurrentTrackIndex();
        return playInfoRepository.getPlayingTrack(currentTrack);
    }

    @Override
    public long getTrackDuration() {
        int currentTrack = getCurrentTrackIndex();
        return playInfoRepository.getPlayingTrack(currentTrack)
                .map(TrackEntity::getRuntime)
                .orDefault(()-> -1l);
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return playInfoRepository.getBookId();
    }

    @Override
    public int getMaxTrackIndex() {
        int currentTrack = getCurrentTrackIndex();
        // Caches the play info's track count. If no play info exists, the field stays -1 and the
        // lookup repeats on the next call.
        if (maxTrackIndex == -1)
            maxTrackIndex = playInfoRepository.getPlayInfo(currentTrack)
                    .map(a->a.numberOfTracks)
                    .orDefault(()->-1);

        return maxTrackIndex;
    }

}
