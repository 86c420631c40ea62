/*
 * Reacts to an out-of-storage download event by posting an ERROR_MESSAGE with a user-facing
 * message under the key message. It neither stops the download nor changes the controller state.
 */
package com.cydevan.domain.interactor.download.core.states.events;

import com.cydevan.domain.interactor.download.core.interfaces.IDownloadEventHandler;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import java.util.HashMap;

public class NoStorageError implements IDownloadEventHandler {

    private EventBus eventBus;

    public NoStorageError(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void run() throws Exception {
        HashMap<String, Object> metaData = new HashMap<>();
        metaData.put("message", "Your device is out of storage space. Please free up some space and try again.");

        eventBus.post(new MessagingEvent(MessageType.ERROR_MESSAGE, metaData));
    }
}
