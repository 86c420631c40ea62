/*
 * Builds an Ok-only dialog saying the rental has expired and pointing to shortUrl for buying more
 * rental days or the book itself.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class RentalExpired extends Message {
    private String shortUrl;

    public RentalExpired(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        // shortUrl ends the text with no period appended.
        messageEntity.setMessage("This rental has expired. You may purchase additional rental days " +
                "or purchase the book on " + shortUrl);
        messageEntity.setTitle("Rental has expired");
        messageEntity.setPositiveButton("Ok");

        return messageEntity;
    }
}
