/*
 * Schedules a one-shot wake-up alarm that delivers an EventEntity's title and message to
 * AlarmEventReceiver at the event's time, keyed by the caller's id.
 */
package com.cydevan.infrastructure.notification.rental;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cydevan.domain.entity.EventEntity;
import com.cydevan.domain.service.IAlarmEventScheduler;

import javax.inject.Inject;

public class AlarmEventSchedulerImp implements IAlarmEventScheduler {

    private AlarmManager alarmManager;
    private Context context;

    @Inject
    public AlarmEventSchedulerImp(AlarmManager alarmManager, Context context){
        this.alarmManager = alarmManager;
        this.context = context;
    }

    @Override
    public void createEvent(int eventID, EventEntity eventEntity) {
        Intent notificationIntent = new Intent(context, AlarmEventReceiver.class);
        notificationIntent.putExtra("eventTitle", eventEntity.getEventTitle());
        notificationIntent.putExtra("eventMessage", eventEntity.getEventMessage());
        // The id travels with the intent so the receiver can use it as the notification id.
        notificationIntent.putExtra("eventID", eventID);

        // eventID as the request code gives each id its own PendingIntent; calling again with the
        // same id updates the extras and replaces that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, eventID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP reads getEventTime as wall-clock milliseconds since the epoch and wakes the
        // device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, eventEntity.getEventTime(), pendingIntent);
    }
}
