/*
 * Runs the ExoPlayer download service that carries out the queued audio downloads in the
 * foreground, using a download manager and listener resolved from Koin. onCreate fills the
 * dependencies before the base service starts. getForegroundNotification turns the current
 * download list into one progress notification, built on a NotificationCompat builder that is
 * reused between refreshes. A PlatformScheduler lets the system restart the service once the
 * requirements set elsewhere are met.
 */
package com.dorvevia.player.downloader

import android.app.Notification
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.dorvevia.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import org.koin.core.context.GlobalContext

class AudioDownloadService :
    DownloadService(
        FOREGROUND_NOTIFICATION_ID,
        CHECK_REQ_MS,
        DOWNLOAD_NOTIFICATION_CHANNEL_ID,
        R.string.exo_download_notification_channel_name,
        CHANNEL_DESCRIPTION_RESOURCE_ID
    ) {

    private lateinit var downloadManager: DownloadManager
    private lateinit var downloadListener: DownloaderListener
    private lateinit var downloadNotificationHelper: DownloadNotificationHelper
    private lateinit var notificationBuilder: NotificationCompat.Builder

    override fun onCreate() {
        val koin = GlobalContext.get()
        downloadManager = koin.get()
        downloadNotificationHelper = koin.get()
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
        downloadListener = koin.get()
        // Filled before super.onCreate because the base DownloadService asks for the download
        // manager while it is created, and reading an unset lateinit field would throw.
        super.onCreate()
    }

    override fun getDownloadManager(): DownloadManager {
        // Registers the Koin listener on the shared manager so its state changes reach the flow
        // that AudioFileDownloader collects.
        downloadManager.addListener(downloadListener)
        return downloadManager
    }

    override fun getScheduler(): Scheduler {
        return PlatformScheduler(this, JOB_ID)
    }

    override fun getForegroundNotification(
        downloads: List<Download>,
        notMetRequirements: Int
    ): Notification {
        val firstDownload = downloads.firstOrNull()
        val firstDownloadable = firstDownload?.deserilizeData()
        val totalTrackCount = firstDownloadable?.metaExtra?.numberOfTracks ?: 0
        val downloadCount = downloads.size
        // Tracks missing from the current list count as done. For example, 10 tracks in the first
        // download's metadata and 3 listed downloads give 7 completed and 70 percent; without
        // metadata both counts are 0 and progress stays 0.
        val completedCount = totalTrackCount - downloadCount
        val progress = if (totalTrackCount > 0) {
            ((completedCount.toDouble() / totalTrackCount) * 100).toInt()
        } else {
            0
        }

        return buildNotification(
            R.drawable.ic_notification,
            "Downloading: ${firstDownloadable?.metaExtra?.title ?: ""}",
            "Downloaded $completedCount of $totalTrackCount Tracks",
            progress
        )
    }

    @Suppress("SameParameterValue")
    private fun buildNotification(
        @DrawableRes smallIcon: Int,
        title: String?,
        message: String?,
        currentProgress: Int
    ): Notification {
        // The builder is reused for every refresh, so each field, including the cleared intent and
        // style, is set again to drop values left from the previous call.
        notificationBuilder.apply {
            setSmallIcon(smallIcon)
            setContentTitle(title ?: "Downloading")
            setContentIntent(null)
            setStyle(if (message == null) null else NotificationCompat.BigTextStyle().bigText(message))
            setProgress(100, currentProgress, false)
            setOngoing(true)
            setShowWhen(true)
        }
        return notificationBuilder.build()
    }

    companion object {
        private const val JOB_ID = 1
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val CHANNEL_DESCRIPTION_RESOURCE_ID = 0
        /**
         * Passed as the notification update interval in milliseconds, so the foreground
         * notification is rebuilt about once a second.
         */
        private const val CHECK_REQ_MS = 1000L
    }
}
