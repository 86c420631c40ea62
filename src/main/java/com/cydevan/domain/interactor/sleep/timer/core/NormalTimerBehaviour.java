/*
 * Counts down once per second on the given scheduler, keeping the start value in a field and
 * decrementing it until a value at or below zero ends the stream.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class NormalTimerBehaviour implements ITimerBehaviour {
    private int startTime;
    private Scheduler updateThread;

    public NormalTimerBehaviour(Scheduler updateThread){
        this.updateThread = updateThread;
    }

    @Override
    public Observable<Integer> run(int startTime) {
        this.startTime = startTime;

        // The first tick is immediate and the value is decremented before it is emitted, so
        // startTime 3 emits 2, 1, 0 and completes, and startTime 0 emits only -1.
        return  Observable.interval(0,1, TimeUnit.SECONDS, updateThread)
                .map(l -> --this.startTime)
                .takeUntil(integer -> integer <= 0);
    }
}
