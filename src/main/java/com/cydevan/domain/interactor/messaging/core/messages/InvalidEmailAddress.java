/*
 * Builds a fixed Ok-only dialog saying the entered email address was not found; it needs no
 * constructor arguments and keeps the inherited no-op actions.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class InvalidEmailAddress extends Message {
    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Invalid email address");
        messageEntity.setMessage("The email address you entered was not found in our records. " +
                "Please try again.");
        messageEntity.setPositiveButton("Ok");

        return messageEntity;
    }
}
