/*
 * Requests a password reset for an email address and reports the outcome twice: as a
 * MessagingEvent on the EventBus and as an emitted Boolean. An empty address is rejected before
 * the repository is called.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class UserRestPassword extends UseCase<Boolean, UserRestPassword.Params> {

    private final IUserRepository userRepository;
    private final EventBus eventBus;

    @Inject
    public UserRestPassword(@Named("ThreadExecutor") Scheduler threadExecutor,
                            PostExecutionThread postExecutionThread,
                            IUserRepository userRepository,
                            EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {

        // Null or empty email posts INVALID_EMAIL_ADDRESS and returns an empty Observable, so
        // subscribers see completion with no Boolean. params itself must not be null.
        if (params.email == null || params.email.isEmpty()) {
            eventBus.post(new MessagingEvent(MessageType.INVALID_EMAIL_ADDRESS, null));
            return Observable.empty();
        }

        // Only the repository call gets the lowercased address. The success message below carries
        // the email as typed, so mixed-case input is shown unchanged.
        return userRepository.resetUserPassword(params.email.toLowerCase())
                .map(success -> {
                    // The map is used for its side effect: true posts PASSWORD_RESET_SENT with a
                    // one-entry "userName" map, and false posts INVALID_EMAIL_ADDRESS. Either way,
                    // the Boolean passes through unchanged.
                    if (success) {
                        HashMap<String, Object> userNameParams = new HashMap<>();
                        userNameParams.put("userName", params.email);
                        eventBus.post(new MessagingEvent(MessageType.PASSWORD_RESET_SENT, userNameParams));
                    } else {
                        eventBus.post(new MessagingEvent(MessageType.INVALID_EMAIL_ADDRESS, null));
                    }
                    return success;
                })
                .toObservable();
    }

    /**
     * Instances come only from forResetPassword. The package-private email field is read directly
     * by the use case.
     */
    public static class Params {
        String email;

        private Params(String email) {
            this.email = email;
        }

        public static Params forResetPassword(String email) {
            return new Params(email);
        }
    }
}
