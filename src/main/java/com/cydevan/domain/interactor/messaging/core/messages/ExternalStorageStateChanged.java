/*
 * Builds a fixed dialog reporting that external storage was disconnected and that downloads fall
 * back to internal storage; no buttons are set and all actions are the inherited no-ops.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;

public class ExternalStorageStateChanged extends Message {
    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("Your external storage has been ejected");
        messageEntity.setMessage("You external storage has been disconnected. Your books will be " +
                "downloaded to internal phone storage until it's connected and you re-enable " +
                "this setting in your preferences.");

        return messageEntity;
    }
}
