/*
 * Coordinates session changes between IUserRepository and the shared EventBus. A login checks the
 * input, always logs out first, and only then calls the repository, posting a change event or an
 * error message depending on the result. A logout posts stop actions before the repository call
 * and an active-book change after it. The query methods only map repository results.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.Actions;
import com.cydevan.domain.Events;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Single;

import javax.inject.Inject;

import polanski.option.Option;

public class UserMediator {

    private final IExternalStorageState externalStorageState;
    private final EventBus eventBus;
    private final IUserRepository userRepository;

    @Inject
    public UserMediator(IExternalStorageState externalStorageState,
                        EventBus eventBus,
                        IUserRepository userRepository) {
        this.externalStorageState = externalStorageState;
        this.eventBus = eventBus;
        this.userRepository = userRepository;
    }

    public Single<Boolean> loginUser(String userName, String password) {

        // The check returns true for missing input, so null or empty values are rejected here
        // without logging anyone out or calling the repository.
        if (validateUserCredentials(userName, password)) {
            emitInvalidUserNameMessage();
            return Single.just(false);
        }

        // The logout flag is ignored, so the repository login follows any logout that succeeds. A
        // logout error ends the chain before the login is attempted.
        return logOutUser()
                .flatMap(flag -> userRepository
                        .loginUser(userName.toLowerCase(),
                                password, externalStorageState.isExternalStorageWritable())
                        .map(success -> {
                            if (!success) {
                                emitInvalidUserNameMessage();
                            } else {
                                eventBus.post(Events.USER_CHANGED);
                            }
                            return success;
                        }));
    }

    // Returns true when the credentials are missing or empty.
    private boolean validateUserCredentials(String userName, String password) {
        return (userName == null || userName.isEmpty() || password == null || password.isEmpty());
    }

    public Single<Boolean> isLoggedIntoDemoAccount() {

        // An empty Option maps to false. Otherwise the stored user name must match the fixed
        // account name exactly, including case.
        return userRepository.getLoggedInUser()
                .map(user -> user.map(u -> u.getUserName()
                        .equals("demo.user@demo-host.example"))
                        .orDefault(() -> false));
    }

    private void emitInvalidUserNameMessage() {
        eventBus.post(new MessagingEvent(MessageType.WRONG_USER_NAME_OR_PASSWORD, null));
    }

    public Single<Integer> getNumberOfCredits() {
        return userRepository.getNumberOfCredits();
    }

    public Single<Boolean> logOutUser() {

        // Single.create delays both stop actions until subscription, so merely building this
        // Single posts nothing.
        return Single.create(emitter -> {
            eventBus.post(Actions.STOP_AUDIO_PLAYER);
            eventBus.post(Actions.STOP_DOWNLOAD);
            emitter.onSuccess(true);
        })
                .flatMap(flag -> userRepository.logOutUser()
                        .doAfterSuccess(success -> {
                            eventBus.post(Events.ACTIVE_BOOK_CHANGED);
                        }));
    }

    public Single<Boolean> isUserLoggedIn() {
        return userRepository.getLoggedInUser()
                .map(Option::isSome);
    }

    public Single<Boolean> loginToDemoAccount() {
        // Because this goes through loginUser, it also logs out first and posts the same events.
        return loginUser("demo.user@demo-host.example", "DEMO_PASSWORD_PLACEHOLDER");
    }

}
