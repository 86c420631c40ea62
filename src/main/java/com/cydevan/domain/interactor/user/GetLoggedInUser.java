/*
 * Produces the logged-in user as an Option, then produces it again each time the event bus carries
 * USER_PREFS_UPDATED. The repository call is deferred, so each repeat issues a fresh query instead
 * of replaying the first result.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

public class GetLoggedInUser extends UseCase<Option<UserEntity>, Void> {

    private final IUserRepository userRepository;
    private final EventBus eventBus;

    @Inject
    public GetLoggedInUser(@Named("ThreadExecutor") Scheduler threadExecutor,
                           PostExecutionThread postExecutionThread,
                           IUserRepository userRepository, EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    /**
     * Each bus item equal to USER_PREFS_UPDATED resubscribes to the deferred single, so one saved
     * preference change yields one new emission. Other bus items are filtered out. An error from
     * the repository ends the whole stream, because repeatWhen resubscribes only after completion.
     */
    @Override
    protected Observable<Option<UserEntity>> buildUseCaseObservable(Void aVoid) {
        // Re-query the logged in user whenever the user preferences are updated
        return Single.defer(() -> userRepository.getLoggedInUser())
                .toObservable().repeatWhen(
                observable -> eventBus.toObservable().filter(o -> o.equals(Events.USER_PREFS_UPDATED)));
    }
}
