/*
 * Contract for scheduling an event notification under an integer id.
 */
package com.cydevan.domain.service;

import com.cydevan.domain.entity.EventEntity;

public interface IAlarmEventScheduler {
    void createEvent(int id, EventEntity eventEntity);
}
