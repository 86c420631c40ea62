/*
 * Validates sign-up input, registers the user through the user repository, and reports outcomes as
 * messaging events on the event bus rather than as stream errors. A failed check posts an
 * ERROR_MESSAGE event and returns an empty observable, so subscribers see completion with no
 * value. When every check passes, the repository's single result becomes the emitted value, and a
 * true result also posts an ALERT_MESSAGE about success.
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

public class CreateAccount extends UseCase<Boolean, CreateAccount.Params> {

    private IUserRepository userRepository;
    private final EventBus eventBus;

    @Inject
    public CreateAccount(@Named("ThreadExecutor") Scheduler threadExecutor,
                         PostExecutionThread postExecutionThread,
                         IUserRepository userRepository, EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Checks run in this order and only the first failure is reported. For example, a blank
        // email together with a short password yields just the email message. The email is tested
        // only for null or empty.
        if (params.email == null || params.email.isEmpty()) {
            postErrorMessage("The email address you entered is not valid");
            return Observable.empty();
        } else if (params.password == null || params.password.trim().length() < 6) {
            postErrorMessage("You must enter a password six characters or longer");
            return Observable.empty();
        } else if (params.firstName == null || params.firstName.isEmpty()) {
            postErrorMessage("You must enter a first name");
            return Observable.empty();
        } else if (params.lastName == null || params.lastName.isEmpty()) {
            postErrorMessage("You must enter a last name");
            return Observable.empty();
        } else if (!params.password.equals(params.confirmedPassword)) {
            postErrorMessage("The passwords you entered did not match please try again");
            return Observable.empty();
        } else {
            // The email is lower-cased before registration. Names and password pass through
            // unchanged.
            return userRepository.registerUser(
                    params.firstName, params.lastName, params.email.toLowerCase(), params.password)
                    .doAfterSuccess(b -> {
                        if (b) postCreateAccountSuccess();
                    })
                    .toObservable();
        }
    }

    private void postErrorMessage(String message) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("message", message);
        eventBus.post(new MessagingEvent(MessageType.ERROR_MESSAGE, data));
    }

    /**
     * Sets a title key as well as a message, unlike the error path, which sets only the message.
     */
    private void postCreateAccountSuccess() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("title", "Account Created");
        data.put("message", "Your account was created successfully.");
        eventBus.post(new MessagingEvent(MessageType.ALERT_MESSAGE, data));
    }

    public static final class Params {
        /**
         * These are package-private fields that buildUseCaseObservable reads directly. The
         * constructor is private, so instances come only from forRegisterAccount.
         */
        String email, password, confirmedPassword, firstName, lastName;

        private Params(String email, String password, String confirmedPassword, String firstName, String lastName) {
            this.email = email;
            this.password = password;
            this.confirmedPassword = confirmedPassword;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public static Params forRegisterAccount(String email, String password, String confirmedPassword,
                                                String firstName, String lastName) {
            return new Params(email, password, confirmedPassword, firstName, lastName);
        }
    }

}
