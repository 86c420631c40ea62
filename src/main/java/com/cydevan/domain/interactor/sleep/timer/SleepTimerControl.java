/*
 * Turns a timer index chosen by the caller into a SleepTimer command: index 0 stops the timer, and
 * indices 1 to 6 start it with a fixed duration value and the index itself. The command runs while
 * the observable is being built, and the returned observable is empty, so subscribers only see
 * completion.
 */
package com.cydevan.domain.interactor.sleep.timer;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SleepTimerControl extends UseCase<Void, SleepTimerControl.Params> {
    public static class Params {
        /**
         * Read directly by buildUseCaseObservable; instances come only from forSleepTimer, because
         * the constructor is private.
         */
        int timerIndex;

        private Params(int timerIndex) {
            this.timerIndex = timerIndex;
        }

        public static Params forSleepTimer(int timerIndex) {
            return new Params(timerIndex);
        }
    }

    private SleepTimer core;

    @Inject
    public SleepTimerControl(@Named("ThreadExecutor") Scheduler threadExecutor,
                      PostExecutionThread postExecutionThread,
                      SleepTimer core) {
        super(threadExecutor, postExecutionThread);
        this.core = core;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Durations rise with the index from 1 to 5, for example index 2 calls start(900, 2),
        // while index 6 passes 1. An index outside 0 to 6 matches no case and changes nothing, yet
        // still returns the empty observable.
        switch (params.timerIndex){
            case 0:
                core.stop();
                break;
            case 1:
                core.start(300, params.timerIndex);
                break;
            case 2:
                core.start(900, params.timerIndex);
                break;
            case 3:
                core.start(1800, params.timerIndex);
                break;
            case 4:
                core.start(2700, params.timerIndex);
                break;
            case 5:
                core.start(3600, params.timerIndex);
                break;
            case 6:
                core.start(1, params.timerIndex);
                break;
        }
        return Observable.empty();
    }
}
