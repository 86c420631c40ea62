/*
 * Contract for a stream of remaining time that starts from a given start value.
 */
package com.cydevan.domain.interactor.sleep.timer.core;

import io.reactivex.Observable;

public interface ITimerBehaviour {
    Observable<Integer> run(int startTime);

}
