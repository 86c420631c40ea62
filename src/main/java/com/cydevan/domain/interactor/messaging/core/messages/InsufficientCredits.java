/*
 * Builds a dialog saying the user lacks credits for the purchase and offering two routes: buying
 * more at shortUrl or paying through Android Pay. No buttons are set; the actions are the
 * inherited no-ops.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class InsufficientCredits extends Message {
    private String shortUrl;

    public InsufficientCredits(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Insufficient Credits");
        messageEntity.setMessage("You don't have enough credits to purchase this book. You can " +
                "go to " + shortUrl + " and buy more credits, or you can buy this book through Android Pay");

        return messageEntity;
    }
}
