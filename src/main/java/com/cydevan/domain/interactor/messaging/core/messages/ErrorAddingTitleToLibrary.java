/*
 * Builds a fixed dialog reporting that a title could not be added to the library, telling the user
 * they will not be charged again and naming appName's customer care; no buttons are set.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class ErrorAddingTitleToLibrary extends Message{

    private String appName;

    public ErrorAddingTitleToLibrary(String appName) {
        this.appName = appName;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Error Redeeming Title");
        messageEntity.setMessage("There was an error adding the title to your library. Please " +
                "check your internet connection and try again. You will not be charged again. If" +
                " this problem persists please contact " + appName + " customer care.");

        return messageEntity;
    }
}
