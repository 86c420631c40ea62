/*
 * Names the notification channel shared by the download service.
 */
package com.dorvevia.player.downloader

const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
