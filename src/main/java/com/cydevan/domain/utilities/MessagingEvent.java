/*
 * Pairs a MessageType with a string-keyed parameter map; the setters store a book id or a book
 * entity under fixed keys, and readers of getParams must use those same keys.
 */
package com.cydevan.domain.utilities;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;

import java.util.HashMap;

public class MessagingEvent {

    private MessageType messageType;
    private HashMap<String, Object> params;

    public MessagingEvent(MessageType messageType, HashMap<String, Object> params) {
        this.messageType = messageType;
        this.params = params;
        // A null map is replaced with an empty one so the setters can put without a null check.
        if (params == null) {
            this.params = new HashMap<>();
        }
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setBookId(Long bookID) {
        params.put("bookID", bookID);
    }

    public void setBook(BookEntity bookEntity) {
        params.put("book", bookEntity);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
