/*
 * Runs one sleep timer at a time and publishes its remaining value. start stops any running timer,
 * records the timer index and start value, then subscribes to the stream the strategy picks; each
 * positive value is stored in currentTime and pushed to the countDown subject. stop sets both
 * fields to -1 and pushes -1, which ends the running stream and tells listeners that no timer is
 * active. A pause or stop-player event on the bus also ends the stream and calls stop.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import com.cydevan.domain.Actions;
import com.cydevan.domain.Events;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class SleepTimer {

    private PublishSubject<Integer> countDown;
    private int startTimeIndex;
    private int currentTime;
    private SleepTimerBehaviourStrategy behaviour;
    private EventBus eventBus;
    private Disposable stopListener;

    @Inject
    public SleepTimer(SleepTimerBehaviourStrategy behaviour, EventBus eventBus) {
        startTimeIndex = -1;
        currentTime = -1;
        this.countDown = PublishSubject.create();
        this.behaviour = behaviour;
        this.eventBus = eventBus;


    }

    public Observable<Integer> getTime() {
        // Deferred so each subscriber first gets currentTime as it is at subscription time, then
        // every later countDown value.
        return Observable.defer(() -> Observable.just(currentTime).mergeWith(countDown));
    }

    public synchronized void start(int startTime, int timerIndex) {
        // The -1 from stop is pushed before the new stream subscribes, so only a previous stream
        // sees it and ends.
        stop();

        this.startTimeIndex = timerIndex;
        this.currentTime = startTime;
        registerStopListener();
        initializeTimer(startTime, timerIndex);
    }

    private void initializeTimer(int startTime, int timerIndex) {
        SleepTimer timer = this;
        // When the behaviour's stream completes, timerEnded runs. takeWhile drops the 0 or -1 that
        // ends the chain, so currentTime keeps its last positive value until stop resets it.
        behaviour.run(startTime, timerIndex)
                .doOnComplete(()-> timer.timerEnded())
                .mergeWith(countDown.filter(integer -> integer < 0))
                .mergeWith(eventBus.toObservable()
                        .filter(o -> o == Events.PAUSED_AUDIO || o == Actions.STOP_AUDIO_PLAYER)
                        .map(o -> 0))
                .takeWhile(integer -> integer > 0)
                .subscribe(integer -> {
                    synchronized (timer) {
                        // Ignores values from a stream whose index is no longer the current one.
                        if (startTimeIndex == timerIndex) {
                            currentTime = integer;
                            countDown.onNext(integer);
                        }
                    }
                });
    }

    private void registerStopListener() {
        if (stopListener != null) {
            stopListener.dispose();
        }
        // first(-1) takes a single matching event; -1 is only the default used if the bus
        // completes first.
        stopListener = eventBus.toObservable()
                .filter(o -> o == Events.PAUSED_AUDIO || o == Actions.STOP_AUDIO_PLAYER)
                .first(-1)
                .subscribe(o -> {
                    stop();
                });
    }

    private void timerEnded() {
        eventBus.post(new PlayEvent(PlayEvent.Events.PLAYER_PAUSE));
        stop();
    }


    public synchronized void stop() {
        currentTime = -1;
        startTimeIndex = - 1;
        countDown.onNext(-1);
    }

    /**
     * Returns -1 while no timer is running.
     */
    public int getIndex() {
        return startTimeIndex;
    }

}
