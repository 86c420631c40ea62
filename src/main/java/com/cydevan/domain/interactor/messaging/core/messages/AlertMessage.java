/*
 * Builds a generic Ok-only dialog whose title and text are read from the "title" and "message"
 * keys of the map given at construction.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

import java.util.HashMap;

public class AlertMessage extends Message {
    private HashMap<String, Object> params;

    public AlertMessage(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        // A missing key leaves null; a non-String value makes the cast throw ClassCastException.
        messageEntity.setTitle((String) params.get("title"));
        messageEntity.setMessage((String) params.get("message"));
        messageEntity.setPositiveButton("Ok");

        return messageEntity;
    }
}
