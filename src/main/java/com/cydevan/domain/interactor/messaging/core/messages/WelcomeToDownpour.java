/*
 * Represents the welcome message, which carries only a message type and no title, text or buttons.
 * Accepting it saves a message event in the message event repository under a fixed name, with the
 * current time and a count of one. The returned Completable is the one that repository gives back.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.entity.MessageEventEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IMessageEventRepository;

import io.reactivex.Completable;

import org.joda.time.DateTime;

public class WelcomeToDownpour extends Message {

    private final IMessageEventRepository messageEventRepository;

    public WelcomeToDownpour(IMessageEventRepository messageEventRepository) {
        this.messageEventRepository = messageEventRepository;
    }

    @Override public MessageEntity getMessage() {
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setMessageType(MessageType.WELCOME_TO_DP);

            return messageEntity;
    }

    @Override public Completable positiveAction() {
        MessageEventEntity messageEventEntity = new MessageEventEntity();
        messageEventEntity.setMessageName("welcome_to_dp");
        messageEventEntity.setEventDate(new DateTime());
        messageEventEntity.setCount(1);

        return messageEventRepository.setMessageEvent(messageEventEntity);
    }

}
