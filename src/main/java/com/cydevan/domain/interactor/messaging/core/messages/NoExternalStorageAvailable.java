/*
 * Builds a fixed dialog saying external storage is not mounted or not writable and an SD card is
 * needed for this option; no buttons are set and the actions are inherited no-ops.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class NoExternalStorageAvailable extends Message {
    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("No External Storage Available");
        messageEntity.setMessage("Your external storage is not mounted or not writable. Please insert" +
                " your SD card to enable this option.");

        return messageEntity;
    }
}
