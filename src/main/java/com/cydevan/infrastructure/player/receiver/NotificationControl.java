/*
 * Builds and posts the media-playback notification for the player service and ties it to the
 * service's foreground state. Each updateView creates a new builder with play/pause, bookmark and
 * skip-back actions and publishes it. It also starts an artwork load that republishes the current
 * builder once the bitmap arrives. publishNotification calls startForeground each time, then drops
 * foreground status while the player is paused, leaving the notification visible. unregister
 * clears the builder, cancels the notification and leaves the foreground.
 */
package com.cydevan.infrastructure.player.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.cydevan.DI.PerAudioService;
import com.cydevan.R;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;
import com.cydevan.presentation.view.activity.SplashActivity;
import com.cydevan.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Updates media playback notification
 */
@PerAudioService
public class NotificationControl implements Receiver {
    /**
     * The same id is used for startForeground and for cancel, so every publish replaces the one
     * notification instead of adding another.
     */
    private static int NOTIFICATION_PLAYER_ID = 124;
    private AudioPlayerService context;
    private MediaSessionCompat mediaSession;
    /**
     * Most recent builder. It is shared by updateView, publishNotification and the artwork
     * callback, and it is null after unregister.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private String appName;
    /**
     * Channel id cached after its first creation. It stays null below Android O, where
     * createNotificationChannel returns null.
     */
    private String notificationChannel = null;
    private AudioPlayer audioPlayer;

    @Inject
    public NotificationControl(AudioPlayerService context,
                               NotificationManager notificationManager,
                               MediaSessionCompat mediaSession,
                               AudioPlayer audioPlayer,
                               @Named("appStrings") final HashMap<String, String> appStrings) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.notificationManager = notificationManager;
        this.audioPlayer = audioPlayer;
        this.appName = appStrings.get("app_name");
    }


    /**
     * Loads in the background. When the bitmap arrives it goes onto whatever builder is current,
     * and the notification is republished so the icon shows.
     */
    private void getImage(String imageUri) {
        Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The null check keeps an artwork load that finishes after unregister from
                        // bringing the notification back.
                        if (builder != null) {
                            builder.setLargeIcon(resource);
                            publishNotification();
                        }

                    }

                });
    }

    private PendingIntent skipBackTime() {
        Intent psIntent = new Intent(context, AudioPlayerService.class);
        psIntent.setAction("com.cydevan.infrastructure.player.service.SKIP_BACKWARD_TIME");
        // Request codes 1, 2 and 3 keep the three service PendingIntents apart.
        // FLAG_CANCEL_CURRENT replaces any earlier intent with the same code, so each rebuild of
        // the notification issues fresh ones.
        return PendingIntent.getService(context, 1, psIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent playPause() {
        Intent psIntent = new Intent(context, AudioPlayerService.class);
        psIntent.setAction("com.cydevan.infrastructure.player.service.PLAY_PAUSE");
        return PendingIntent.getService(context, 2, psIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent setBookmark() {
        Intent psIntent = new Intent(context, AudioPlayerService.class);
        psIntent.setAction("com.cydevan.infrastructure.player.service.SET_BOOKMARK");
        return PendingIntent.getService(context, 3, psIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    private NotificationCompat.Builder addActionPlayPause(NotificationCompat.Builder builder, boolean isPlaying) {
        // Only the icon and label follow the play state; both variants send the same PLAY_PAUSE
        // intent to the service.
        return (isPlaying) ?
                builder.addAction(R.drawable.ic_notification_pause, "Pause", playPause()) :
                builder.addAction(R.drawable.ic_notification_play, "Play", playPause());
    }

    private PendingIntent getContentIntent() {
        // Open the activity
        Intent intent = new Intent(context, SplashActivity.class);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }


    private PendingIntent getDeleteIntent() {
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction("com.cydevan.infrastructure.player.service.STOP_SERVICE");
        // Used both as the media style's cancel-button intent and as the delete intent, so
        // dismissing the notification either way sends STOP_SERVICE to the service.
        return PendingIntent.getService(context, 0, intent, 0);
    }


    public void updateView(PlayInfo playInfo) {

        // Example: appName "reader" gives channel id "reader-player-service", with a display name
        // of StringUtils.toTitleCase of the app name followed by " Player Service".
        if (notificationChannel == null) {
            notificationChannel = createNotificationChannel(appName + "-player-service", StringUtils.toTitleCase(appName) + " Player Service");
        }

        // A new builder on every update, because addAction appends; reusing one builder would
        // stack duplicate buttons.
        builder = new NotificationCompat.Builder(context, notificationChannel);
        builder = addActionPlayPause(builder, audioPlayer.isPlaying());

        builder.addAction(R.drawable.ic_notification_bookmark, "Bookmark", setBookmark());
        builder.addAction(R.drawable.ic_notification_skip_back, "Skip Back 30 seconds", skipBackTime());


        // Indices 0, 1 and 2 refer to the actions in the order added above: play/pause, bookmark,
        // skip back. Reordering those addAction calls changes which buttons the compact view
        // shows.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setShowCancelButton(true)
                .setCancelButtonIntent(getDeleteIntent())
                .setMediaSession(mediaSession.getSessionToken()));

        builder.setContentTitle(playInfo.trackName)
                .setOngoing(audioPlayer.isPlaying())
                .setContentText(playInfo.bookTitle)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(getContentIntent())
                .setDeleteIntent(getDeleteIntent())
                .setSmallIcon(R.drawable.ic_notification);

        // The load runs in the background. The publish below first shows the notification without
        // artwork, and the callback publishes again with it.
        getImage(playInfo.bookImageUri);

        publishNotification();
    }


    private void publishNotification() {
        Notification notification = builder.build();
        // Runs on every publish, paused or not, so the service returns to the foreground whenever
        // playback resumes.
        context.startForeground(NOTIFICATION_PLAYER_ID, notification);
        if (!audioPlayer.isPlaying()) {
            // false keeps the notification posted while giving up foreground status during a
            // pause.
            context.stopForeground(false);
        }
    }

    private String createNotificationChannel(String channelId, String channelName) {
        // Below Android O no channel is created and null is returned, so updateView tries again on
        // each call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            return channelId;
        }
        return null;
    }

    @Override
    public void register() {
        // Publishes a notification for whatever the player holds right now, without waiting for a
        // playback event.
        updateView(audioPlayer.getPlayInfo());
    }

    @Override
    public void unregister() {
        // A late artwork load finds no builder, so it does not publish again.
        builder = null;
        notificationManager.cancel(NOTIFICATION_PLAYER_ID);
        // true removes the notification along with the foreground status.
        context.stopForeground(true);
    }

}
