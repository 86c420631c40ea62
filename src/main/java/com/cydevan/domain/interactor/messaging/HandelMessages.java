/*
 * Runs the action of the message currently kept in MessageHolder for the button the user pressed.
 * Callers pick the button through the Params factory methods. Building the observable maps the
 * held message, if any, to its positive, negative or neutral Completable. With no held message it
 * falls back to an empty completion. The result is an Observable that emits no items, only
 * completion or the action's error.
 */
package com.cydevan.domain.interactor.messaging;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageHolder;
import com.cydevan.domain.interactor.messaging.core.messages.Message;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class HandelMessages extends UseCase<Void, HandelMessages.Params> {

    private final MessageHolder messageHolder;

    @Inject
    public HandelMessages(@Named("ThreadExecutor") Scheduler threadExecutor,
                   PostExecutionThread postExecutionThread,
                   MessageHolder messageHolder) {
        super(threadExecutor, postExecutionThread);
        this.messageHolder = messageHolder;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        return messageHolder.getMessage()
                .map(message -> {
                    switch (params.buttonType) {
                        case POSITIVE_BUTTON:
                            return message.positiveAction();
                        case NEGATIVE_BUTTON:
                            return message.negativeAction();
                        case NEUTRAL_BUTTON:
                            return message.neutralAction();
                        default:
                            // Only reached for a ButtonType without a case above; it completes
                            // without running any action.
                            return Completable.complete();
                    }
                })
                .orDefault(Completable::complete)
                .toObservable();
    }

    public enum ButtonType {
        POSITIVE_BUTTON,
        NEGATIVE_BUTTON,
        NEUTRAL_BUTTON
    }

    public static final class Params {
        public ButtonType buttonType;

        /**
         * The constructor is private, so a Params can only come from the three factory methods
         * below, each of which fixes one button.
         */
        private Params(ButtonType buttonType) {
            this.buttonType = buttonType;
        }

        public static Params forPositive() {
            return new Params(ButtonType.POSITIVE_BUTTON);
        }

        public static Params forNegative() {
            return new Params(ButtonType.NEGATIVE_BUTTON);
        }

        public static Params forNeutral() {
            return new Params(ButtonType.NEUTRAL_BUTTON);
        }
    }
}
