/*
 * Builds the one-button alert shown after a failed sign-in. It holds no state and overrides only
 * getMessage, so both actions come from the base Message.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class WrongUserNameOrPassword extends Message {

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("Wrong username or password");
        messageEntity.setMessage("The username or password you entered was wrong. Please try again.");
        messageEntity.setPositiveButton("Ok");
        return messageEntity;
    }

}
