/*
 * Answers whether the session is the demo account by reading the logged-in user once from the user
 * repository. A present user counts as demo only when its user name exactly equals one fixed
 * address, compared case-sensitively with equals.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IUserRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class IsLoggedIntoDemoAccount extends UseCase<Boolean, Void> {

    private final IUserRepository userRepository;

    @Inject
    public IsLoggedIntoDemoAccount(@Named("ThreadExecutor") Scheduler threadExecutor,
                                   PostExecutionThread postExecutionThread, IUserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    /**
     * Emits one Boolean and completes. For a present user, getUserName must not return null, since
     * equals is called on it.
     */
    @Override
    protected Observable<Boolean> buildUseCaseObservable(Void aVoid) {
        // No logged in user counts as the demo account
        return userRepository.getLoggedInUser().map(option -> (Boolean) option.map(entity ->
                entity.getUserName().equals("demo.user@audio-app.example")).orDefault(() -> true))
                .toObservable();
    }
}
