/*
 * Shows a rate-the-app prompt with Rate, Later and Never buttons and records the user's choice
 * through IMessageEventRepository. Every button builds a "rate_app" MessageEventEntity stamped
 * with the current time and returns the repository's setMessageEvent Completable; Rate and Never
 * store a count of 1, Later stores 0.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.entity.MessageEventEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IMessageEventRepository;

import io.reactivex.Completable;

import org.joda.time.DateTime;

public class RateAppMessage extends Message {
    private final String appName;
    private final String shortUrl;
    private IMessageEventRepository messageEventRepository;

    public RateAppMessage(IMessageEventRepository messageEventRepository, String appName, String shortUrl) {
        this.messageEventRepository = messageEventRepository;
        this.appName = appName;
        this.shortUrl = shortUrl;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("Rate " + appName);
        messageEntity.setMessageType(MessageType.RATE_APP);
        messageEntity.setMessage("Thank you for using " + appName +
                ". We would love to hear your feedback on how we are doing. Also if you are experiencing " +
                "any problems we would love to assist you. You can contact customercare@" +
                shortUrl + " for assistance.");
        // The button labels include appName, and the contact address in the text is built as
        // customercare@ followed by shortUrl.
        messageEntity.setPositiveButton("Rate " + appName);
        messageEntity.setNeutralButton("Later");
        messageEntity.setNegativedButton("Never");

        return messageEntity;
    }

    @Override
    public Completable positiveAction() {
        // The entity, including its event date, is built when positiveAction is called, not when
        // the returned Completable is subscribed.
        MessageEventEntity messageEventEntity = getMessageEventEntity(1);
        return messageEventRepository.setMessageEvent(messageEventEntity);
    }

    /**
     * redisplayCode goes straight into the entity's count; the three actions differ only in this
     * value.
     */
    private MessageEventEntity getMessageEventEntity(int redisplayCode) {
        MessageEventEntity messageEventEntity = new MessageEventEntity();
        messageEventEntity.setCount(redisplayCode);
        messageEventEntity.setMessageName("rate_app");
        messageEventEntity.setEventDate(new DateTime());
        return messageEventEntity;
    }

    @Override
    public Completable negativeAction() {
        MessageEventEntity messageEventEntity = getMessageEventEntity(1);
        return messageEventRepository.setMessageEvent(messageEventEntity);
    }

    @Override
    public Completable neutralAction() {
        // Later stores 0, which is the only thing that sets its record apart from Rate and Never.
        MessageEventEntity messageEventEntity = getMessageEventEntity(0);
        return messageEventRepository.setMessageEvent(messageEventEntity);
    }
}
