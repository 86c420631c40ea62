/*
 * Acts as the player facade: every control and query call is forwarded to the current
 * IPlayerState, which setState replaces with a new object from ServiceStateFactory. The first
 * setState, made by the constructor, also subscribes once to both event streams of the aggregate.
 * State events go to EventHandlerStrategy, whose handlers receive this object and may change its
 * state, and are then republished to outside listeners. Playback control events go to
 * PlayEventHandler, which calls back into this object's IPlayer methods.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.DI.Session;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayEventAggregate;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerServiceContext;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerState;
import com.cydevan.domain.interactor.player.core.state.Running;
import com.cydevan.domain.interactor.player.core.state.ServiceStateFactory;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import polanski.option.Option;

@Session
public class PlayerImp implements IPlayerServiceContext, IPlayer{

    /**
     * Reassigned on every setState, so the forwarding methods reach the state that is current at
     * call time.
     */
    public IPlayerState state;
    private ServiceStateFactory stateFactory;
    /**
     * Republishes state events to outside subscribers. As a PublishSubject, it delivers only
     * events emitted after a listener subscribes.
     */
    private PublishSubject<PlayEvent> externalPlayEventBus = PublishSubject.create();
    private DisposableObserver stateHandler;
    private DisposableObserver playEventDisposable;
    /**
     * Only stored here; other code reads it through isShouldPlayWhenReady.
     */
    private boolean shouldPlayWhenReady=false;

    private EventHandlerStrategy eventHandlerStrategy;
    private IPlayEventAggregate eventAggregate;
    private PlayEventHandler playEventHandler;

    @Inject
    public PlayerImp(ServiceStateFactory stateFactory, EventHandlerStrategy eventHandlerStrategy, IPlayEventAggregate eventAggregate, PlayEventHandler playEventHandler) {
        this.stateFactory = stateFactory;
        this.eventHandlerStrategy = eventHandlerStrategy;
        this.eventAggregate = eventAggregate;
        this.playEventHandler = playEventHandler;
        // Starts in the not-running state; this first call also sets up both event subscriptions.
        setState(IPlayerState.States.NOT_RUNNING);
    }

    @Override
    public void setState(IPlayerState.States states) {
        this.state = stateFactory.create(states, this);
        // The null checks make the subscriptions one-time, so later state changes keep the same
        // streams instead of adding duplicates.
        if (stateHandler == null) {
            stateHandler =
                    eventAggregate.getEvents()
                            .subscribeWith(new DisposableObserver<PlayEvent>() {
                                @Override
                                public void onNext(PlayEvent playEvent) {
                                    // The handler runs before the event is republished, so outside
                                    // listeners see the event after any resulting state change.
                                    PlayerImp.this.eventHandlerStrategy.run(playEvent, PlayerImp.this);
                                    PlayerImp.this.externalPlayEventBus.onNext(playEvent);

                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() { }
                            });
        }

        if (playEventDisposable == null){
            playEventDisposable = eventAggregate.getPlayBackEvents()
                    .subscribeWith(new DisposableObserver<PlayEvent>() {
                        @Override
                        public void onNext(PlayEvent playEvent) {
                            // The handler drives this object through IPlayer, so control events
                            // reach whatever state is current.
                            PlayerImp.this.playEventHandler.handelEvent(playEvent, PlayerImp.this);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public IPlayerState getState() {
        return state;
    }

    @Override
    public void playPause() {
        state.playPause();
    }

    @Override
    public void play() {
        state.play();
    }

    @Override
    public void setPlayRequest(boolean setPlay) {
        shouldPlayWhenReady = setPlay;
    }

    @Override
    public boolean isShouldPlayWhenReady() {
        return shouldPlayWhenReady;
    }

    @Override
    public boolean start(int track, long seekPos) {
        return state.start(track, seekPos);
    }

    @Override
    public void nextTrack() {
        state.nextTrack();
    }

    @Override
    public void previousTrack() {
        state.previousTrack();
    }

    @Override
    public void skipBackTime() {
        state.skipBackTime();
    }

    @Override
    public void skipForwardTime() {
        state.skipForwardTime();
    }

    @Override
    public void setPlaySpeed(float speed) {
        state.setPlaySpeed(speed);
    }

    @Override
    public boolean isPlaying() {
        return state.isPlaying();
    }

    @Override
    public float getPlaySpeed() {
        return state.getPlaySpeed();
    }

    @Override
    public void seekTo(int per) {
        state.seekTo(per);
    }

    @Override
    public void seekTo(long time) {
        state.seekTo(time);
    }

    @Override
    public boolean isRunning() {
        // Running is decided by the state's class, not by whether audio is playing.
        return state instanceof Running;
    }

    @Override
    public long getPlayTime() {
        return state.getPlayPos();
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return state.getCurrentTrack();
    }

    @Override
    public Observable<Boolean> getPlayState() {
        // The initial value is read when getPlayState is called, not when the stream is
        // subscribed. Later values come from started and paused events, true for started.
        // distinctUntilChanged drops repeats, so after an initial true a PLAYBACK_STARTED emits
        // nothing more until a pause.
        return Observable.just(state.isPlaying())
                .mergeWith(getEvents().map(PlayEvent::getEvent).filter(event -> {
                    return event == PlayEvent.Events.PLAYBACK_STARTED ||
                            event == PlayEvent.Events.PLAYBACK_PAUSED;
                }).map(event -> {
                    return event == PlayEvent.Events.PLAYBACK_STARTED;
                }))
                .distinctUntilChanged();
    }

    @Override
    public Observable<PlayEvent> getEvents() {
        return externalPlayEventBus;
    }

    @Override
    public long getTrackDuration() {
        return state.getTrackDuration();
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return state.getCurrentBookId();
    }

    @Override
    public Completable stopPlayer() {
        return state.stop();
    }
}
