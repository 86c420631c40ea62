/*
 * Handles a scheduled alarm broadcast by posting a notification built from the intent's title,
 * message and id extras, with the default notification sound and auto-cancel on tap.
 */
package com.cydevan.infrastructure.notification.rental;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.cydevan.R;

public class AlarmEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int icon = R.drawable.ic_notification;
        // These keys match the extras set in AlarmEventSchedulerImp.createEvent, and getExtras
        // must not be null here.
        String eventTitle = intent.getExtras().getString("eventTitle");
        String eventMessage = intent.getExtras().getString("eventMessage");
        // The event id doubles as the notification id, so a later alarm with the same id replaces
        // the shown notification.
        int eventID = intent.getExtras().getInt("eventID");
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(eventTitle)
                .setContentText(eventMessage)
                .setAutoCancel(true)
                .setSound(sound)
                .setSmallIcon(icon);
        Notification notification = mBuilder.build();

        if (mNM != null) {
            mNM.notify(eventID, notification);
        }
    }
}
