/*
 * Builds a fixed Ok-only dialog reporting a connection timeout and asking the user to check
 * cellular or Wi-Fi; it takes no arguments and keeps the no-op actions.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class NetworkTimeout extends Message {
    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Oops... We Timed out");
        messageEntity.setMessage("Your connection timed out. Check the cellular or Wifi connection " +
                "and try again.");
        messageEntity.setPositiveButton("Ok");

        return messageEntity;
    }
}
