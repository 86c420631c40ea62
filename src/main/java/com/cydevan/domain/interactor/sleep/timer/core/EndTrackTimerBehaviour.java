/*
 * Counts down the seconds left in the player's current track, using a track length read once per
 * run. One-second ticks are merged with the player's TRACK_COMPLETE event, which is mapped to -1,
 * and the stream ends at the first value of zero or below.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class EndTrackTimerBehaviour implements ITimerBehaviour {
    private final PlayerImp player;
    private long duration;
    private final Scheduler updateThread;


    public EndTrackTimerBehaviour(Scheduler updateThread, PlayerImp player) {
        this.updateThread = updateThread;
        this.player = player;
    }

    @Override
    public Observable<Integer> run(final int startTime) {

        this.duration = player.getTrackDuration();
        // The cast applies to the millisecond difference before the integer division, so 119500 ms
        // left gives 119; the first tick comes one second after subscribing.
        Observable<Integer> counter = Observable.interval(1, 1, TimeUnit.SECONDS, updateThread)
                .map(l -> (int) (this.duration - this.player.getPlayTime()) / 1000);


        Observable<Integer> trackComplete
                = player.getEvents().map(PlayEvent::getEvent)
                .filter(events -> events == PlayEvent.Events.TRACK_COMPLETE)
                .map(events -> -1);

        // A -1 from track completion ends the stream through takeUntil but is then filtered out,
        // so subscribers see only completion.
        return counter
                .mergeWith(trackComplete)
                .takeUntil(integer -> integer <= 0)
                .filter(integer -> integer > -1);
    }

}
