/*
 * Plain mutable bean: each getter returns its field as last set, with no validation and no
 * copying.
 */
package com.cydevan.domain.entity;

import org.joda.time.DateTime;

/**
 * Records when a message was last shown under its name, and its count.
 */
public class MessageEventEntity {
    private String messageName;
    private DateTime eventDate;
    /**
     * Boxed, so it stays null until setCount is called; unboxing it before then would throw.
     */
    private Integer count;

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public DateTime getEventDate() {
        return eventDate;
    }

    public void setEventDate(DateTime eventDate) {
        this.eventDate = eventDate;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
