/*
 * Exposes the sleep timer's progress as a use case: each value from the timer's time stream is
 * paired with the timer's current index.
 */
package com.cydevan.domain.interactor.sleep.timer;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.sleep.timer.core.SleepTimer;
import com.cydevan.domain.utilities.Pair;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetSleepTime extends UseCase<Pair<Integer, Integer>, Void> {

    private final SleepTimer core;

    @Inject
    public GetSleepTime(@Named("ThreadExecutor") Scheduler threadExecutor,
                        PostExecutionThread postExecutionThread,
                        SleepTimer core) {
        super(threadExecutor, postExecutionThread);
        this.core = core;
    }

    @Override
    protected Observable<Pair<Integer, Integer>> buildUseCaseObservable(Void input) {
        // getIndex is read as each value arrives, not once at subscription, so a later index
        // change shows in the pairs that follow; each pair holds the index first and the time
        // second.
        return core.getTime().map(v -> new Pair<>(core.getIndex(), v));
    }
}
