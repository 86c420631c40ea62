/*
 * Builds a fixed payment-failure dialog telling the user they were not charged and naming appName
 * as the customer service to contact. It sets no buttons and keeps the no-op actions inherited
 * from Message.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class AndroidPaymentError extends Message {

    private String appName;

    public AndroidPaymentError(String appName) {
        this.appName = appName;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Android Payment Error");
        messageEntity.setMessage("An unknown error occurred while trying to process your " +
                "payment. This may be a problem with your internet connection. You have not been " +
                "charged for this book. You may retry, or if this problem persists please contact " +
                appName + " customer service.");

        return messageEntity;
    }
}
