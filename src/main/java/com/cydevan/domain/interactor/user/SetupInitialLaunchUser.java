/*
 * Makes sure a session exists at first launch. It asks the user mediator whether someone is logged
 * in and, if not, logs into the demo account. Both paths end by emitting STATUS_LOGGED_IN, the
 * only status constant defined here.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SetupInitialLaunchUser extends UseCase<Integer, Void> {

    public static final int STATUS_LOGGED_IN = 1;

    private final UserMediator userMediator;

    @Inject
    public SetupInitialLaunchUser(@Named("ThreadExecutor") Scheduler threadExecutor,
                                  PostExecutionThread postExecutionThread, UserMediator userMediator) {
        super(threadExecutor, postExecutionThread);
        this.userMediator = userMediator;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable(Void aVoid) {
        // Falls back to the demo account when no user is logged in
        return userMediator.isUserLoggedIn().toObservable()
                .switchMap(b -> {
                    if (b) {
                        return Observable.just(STATUS_LOGGED_IN);
                    } else {
                        return userMediator.loginToDemoAccount().toObservable().map(b1 -> STATUS_LOGGED_IN);
                    }
                });
    }
}
