/*
 * Base of every dialog message: subclasses must build a MessageEntity in getMessage and may
 * override the three button actions, which default to an already-completed Completable;
 * DialogButtonStates labels those buttons.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

import io.reactivex.Completable;

public abstract class Message {
    public Completable positiveAction() {
        return Completable.complete();
    }

    public Completable negativeAction() {
        return Completable.complete();
    }

    public Completable neutralAction() {
        return Completable.complete();
    }

    public abstract MessageEntity getMessage();

    public enum DialogButtonStates {
        POSITIVE,
        NEUTRAL,
        NEGATIVE
    }
}
