/*
 * Builds an Ok-only dialog confirming that a password reset email was sent, naming the recipient
 * from the "userName" key of the map given at construction.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

import java.util.HashMap;

public class PasswordResetSent extends Message {
    private HashMap<String, Object> params;

    public PasswordResetSent(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("Password reset sent");
        // The value is concatenated without a cast, so a missing key prints as null.
        messageEntity.setMessage("An email has been sent to " + params.get("userName") +
                " with directions for resetting your password.");
        messageEntity.setPositiveButton("Ok");
        return messageEntity;
    }
}
