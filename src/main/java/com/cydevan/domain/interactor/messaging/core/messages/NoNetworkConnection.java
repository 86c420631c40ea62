/*
 * Builds a fixed dialog with a lower-case "ok" button telling the user there is no network
 * connection; it takes no arguments and keeps the no-op actions.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class NoNetworkConnection extends Message{
    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("No Network Connection");
        messageEntity.setMessage("You have no network connection. Please connect to Wi-Fi or a cell " +
                "network to continue.");
        messageEntity.setPositiveButton("ok");

        return messageEntity;
    }
}
