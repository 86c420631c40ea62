/*
 * Builds a dialog saying in-app payment is unsupported on the device and pointing to shortUrl for
 * buying credits; no buttons are set and all actions stay the inherited no-ops.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class AndroidPaymentServiceUnavailable extends Message {

    private String shortUrl;

    public AndroidPaymentServiceUnavailable(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Android Payment Service Unavailable");
        // shortUrl closes the text, with no period appended.
        messageEntity.setMessage("Your device does not support in app purchases through Android pay. " +
                "However, you can still buy books through the app using credits which you can buy on " +
                shortUrl);

        return messageEntity;
    }
}
