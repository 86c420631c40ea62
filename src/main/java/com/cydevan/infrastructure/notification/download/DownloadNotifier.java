/*
 * Shows an ongoing progress notification for a download and turns a tap on its Cancel action back
 * into an event. update lazily sets up the channel on first use, then reposts one fixed-id
 * notification, and close removes it. The Cancel action broadcasts back to this receiver class,
 * where onReceive pushes NOTIFICATION_CANCELED into the shared PublishSubject that wasCanceled
 * hands to subscribers.
 */
package com.cydevan.infrastructure.notification.download;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cydevan.AndroidApplication;
import com.cydevan.R;
import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class DownloadNotifier extends BroadcastReceiver implements IDownloadNotificationController {
    /**
     * One fixed id makes each update replace the same notification and lets close cancel it.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = -998;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Null until the first update; on API levels below 26 it stays null, so update calls
     * createNotificationChannel again each time.
     */
    private String notificationChannel = null;
    static final String CANCEL_DOWNLOAD = "com.cydevan.infrastructure.notification.download.DownloadNotifier.CANCEL_DOWNLOAD";
    private String appName;

    @Inject
    @Named("NotificationEventBus")
    PublishSubject<Integer> publishSubject;

    /**
     * Instances built here have null context, notificationManager and appName; onReceive injects
     * only publishSubject, so such an instance can only relay cancels.
     */
    public DownloadNotifier() {
    }

    @Inject
    public DownloadNotifier(Context context,
                            NotificationManager notificationManager,
                            @Named("NotificationEventBus") PublishSubject<Integer> publishSubject,
                            @Named("appStrings") HashMap<String, String> appStrings) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.publishSubject = publishSubject;
        appName = appStrings.get("app_name");
    }

    private PendingIntent cancelDownload() {
        Intent cancelIntent = new Intent(context, DownloadNotifier.class);
        cancelIntent.setAction(CANCEL_DOWNLOAD);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates.
        return PendingIntent.getBroadcast(context, 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            // Intents without an action carry nothing to handle, so injection is skipped.
            return;
        }

        ((AndroidApplication) context.getApplicationContext())
                .getApplicationComponent()
                .inject(this);

        // Subscribers of wasCanceled receive 55 (NOTIFICATION_CANCELED).
        if (action.equals(CANCEL_DOWNLOAD)) {
            publishSubject.onNext(IDownloadNotificationController.NOTIFICATION_CANCELED);
        }
    }

    @TargetApi(26)
    private String createNotificationChannel(String channelId, String channelName) {
        // Channels exist only from API 26; older versions return null.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(chan);
            return channelId;
        } else {
            return null;
        }
    }

    @Override
    public void update(int progress, String title, String text) {
        if (notificationChannel == null) {
            // An appName of "books" gives the channel id "books-download-service".
            String notificationId = appName + "-download-service";
            notificationChannel = createNotificationChannel(
                    notificationId,
                    StringUtils.toTitleCase(appName)
                            + " Download Service");
        }

        // The progress bar is out of 100, so callers pass a percentage: 40 shows it 40% full.
        Notification notification = new NotificationCompat.Builder(context, notificationChannel)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(text)
                .setProgress(100, progress, false)
                .addAction(0,
                        "Cancel", cancelDownload())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_notification).build();

        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
    }

    @Override
    public void close() {
        notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
    }

    @Override
    public Observable<Integer> wasCanceled() {
        // Because the subject is a PublishSubject, subscribers see only cancels published after
        // they subscribe.
        return publishSubject;
    }
}
