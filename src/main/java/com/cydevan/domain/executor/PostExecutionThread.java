/*
 * Supplies the scheduler on which UseCase delivers results to observers.
 */
package com.cydevan.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {

    Scheduler getScheduler();
}
