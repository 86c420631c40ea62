/*
 * Builds a one-button explanation of DRM whose text names the app and its short address.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class WhatIsDrm extends Message {

    private String appName;
    private String shortUrl;

    public WhatIsDrm(String appName,
                     String shortUrl) {
        this.appName = appName;
        this.shortUrl = shortUrl;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("What is DRM?");
        // The format string has three placeholders: appName fills the first two and shortUrl the
        // third, so the argument order must follow the sentence.
        messageEntity.setMessage(String.format("DRM (Digital Rights Management) is a copyright " +
                "protection for digital media. While much of %s’s content is DRM free, and allows " +
                "for usage across platforms, select products on %s are required by publishers to " +
                "have DRM protected files. These products will be playable exclusively on the %s " +
                "apps, available for iOS and Android devices.", appName, appName, shortUrl));
        // Only a positive button is set, and the actions are not overridden, so they come from the
        // base Message.
        messageEntity.setPositiveButton("Ok");
        return messageEntity;
    }
}
