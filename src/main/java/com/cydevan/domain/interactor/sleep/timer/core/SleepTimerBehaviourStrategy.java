/*
 * Chooses the countdown behaviour by timer index: 0 to 5 count down from startTime, 6 follows the
 * end of the current track, and any other index gives an empty stream that completes at once.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import com.cydevan.domain.interactor.player.core.PlayerImp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SleepTimerBehaviourStrategy {
    private PlayerImp audioPlayer;

    @Inject
    public SleepTimerBehaviourStrategy(PlayerImp audioPlayer){
        this.audioPlayer = audioPlayer;
    }

    public Observable<Integer> run(int startTime, int timerIndex){
        if(timerIndex > -1  && timerIndex < 6 ) {
            // A new instance is made on each call, so every run has its own decremented counter.
            return new NormalTimerBehaviour(Schedulers.computation()).run(startTime);
        }else if( timerIndex == 6){
            return new EndTrackTimerBehaviour(Schedulers.computation(), audioPlayer).run(startTime);
        }
        return Observable.empty();
    }
}
