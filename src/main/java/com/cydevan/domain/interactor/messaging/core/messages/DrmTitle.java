/*
 * Warns that a title needs DRM and reports which of its three buttons was chosen. Each action,
 * once subscribed, pushes a DialogButtonStates value into a PublishSubject exposed through
 * getButtonEvents; the neutral action first posts a WHAT_IS_DRM MessagingEvent on the EventBus.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DrmTitle extends Message {
    private EventBus eventBus;
    /**
     * A PublishSubject replays nothing, so getButtonEvents must be subscribed before an action
     * runs or that click is lost.
     */
    private PublishSubject<DialogButtonStates> buttonEventPubSub = PublishSubject.create();
    private String appName;

    public DrmTitle(EventBus eventBus, String appName) {
        this.eventBus = eventBus;
        this.appName = appName;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("DRM Required");
        messageEntity.setMessage("Due to publishing rights this title requires DRM and can only be " +
                "listened to in the " + appName + " App.");
        messageEntity.setPositiveButton("Continue with purchase");
        messageEntity.setNeutralButton("What is DRM?");
        messageEntity.setNegativedButton("Cancel");

        return messageEntity;
    }

    public Observable<DialogButtonStates> getButtonEvents() {
        return buttonEventPubSub;
    }

    @Override
    public Completable positiveAction() {
        // fromAction defers the emit to subscription time; calling positiveAction without
        // subscribing emits nothing.
        return Completable.fromAction(() -> buttonEventPubSub.onNext(DialogButtonStates.POSITIVE));
    }

    @Override
    public Completable neutralAction() {
        return Completable.fromAction(() -> {
            // The bus event, with a null payload, is posted before NEUTRAL is emitted.
            this.eventBus.post(new MessagingEvent(MessageType.WHAT_IS_DRM, null));
            buttonEventPubSub.onNext(DialogButtonStates.NEUTRAL);
        });
    }

    @Override
    public Completable negativeAction() {
        return Completable.fromAction(() -> buttonEventPubSub.onNext(DialogButtonStates.NEGATIVE));
    }

}
