/*
 * Builds an Ok-only dialog with the fixed title "Error" and text taken from the "message" key of
 * the map given at construction.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

import java.util.HashMap;

public class ErrorMessage extends Message {
    private HashMap<String, Object> params;

    public ErrorMessage(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();


        messageEntity.setTitle("Error");
        // Other keys are ignored; a missing "message" key leaves the text null.
        messageEntity.setMessage((String) params.get("message"));
        messageEntity.setPositiveButton("Ok");

        return messageEntity;
    }
}
