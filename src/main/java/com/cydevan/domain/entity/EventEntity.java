/*
 * Immutable record of one event: the time, title and message are fixed in the constructor and only
 * read afterwards.
 */
package com.cydevan.domain.entity;

public class EventEntity {
    /**
     * A raw long whose unit this class does not fix.
     */
    private final long eventTime;
    private final String eventTitle;
    private final String eventMessage;

    public EventEntity(long eventTime, String eventTitle, String eventMessage) {
        this.eventTime = eventTime;
        this.eventTitle = eventTitle;
        this.eventMessage = eventMessage;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventMessage() {
        return eventMessage;
    }
}
