/*
 * Logs the current user out through UserMediator and then logs into the demo account, reporting
 * only completion or failure.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class UserLogOut extends UseCase<Void, Void> {

    private final UserMediator userMediator;

    @Inject
    public UserLogOut(@Named("ThreadExecutor") Scheduler threadExecutor,
                      PostExecutionThread postExecutionThread,
                      UserMediator userMediator) {
        super(threadExecutor, postExecutionThread);
        this.userMediator = userMediator;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Void params) {

        // The flag from logOutUser is ignored, so the demo login runs even if logout returns
        // false. toCompletable drops the login Boolean, so subscribers see no items, only
        // completion or an error.
        return userMediator.logOutUser()
                .flatMap(flag -> userMediator.loginToDemoAccount())
                .toCompletable()
                .toObservable();
    }
}
