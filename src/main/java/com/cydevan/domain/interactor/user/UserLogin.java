/*
 * Passes an email and password to UserMediator.loginUser and emits a single Boolean telling
 * whether the login succeeded.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class UserLogin extends UseCase<Boolean, UserLogin.Params> {

    private final UserMediator userMediator;

    @Inject
    public UserLogin(@Named("ThreadExecutor") Scheduler threadExecutor,
                     PostExecutionThread postExecutionThread,
                     UserMediator userMediator) {
        super(threadExecutor, postExecutionThread);
        this.userMediator = userMediator;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {

        // Converting the Single gives an Observable with exactly one item or an error. params must
        // not be null, because its fields are read directly.
        return userMediator.loginUser(params.email, params.password)
                .toObservable();
    }

    /**
     * The constructor is private, so instances come only from forUser. The fields are
     * package-private so that buildUseCaseObservable can read them.
     */
    public static class Params {

        String email;
        String password;

        private Params(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public static Params forUser(String email, String password) {
            return new Params(email, password);
        }
    }
}
