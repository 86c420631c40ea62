/*
 * Declares a download contract: callers enqueue items, watch progress through a shared flow of
 * work-info lists, and can stop everything.
 */
package com.dorvevia.services

import kotlinx.coroutines.flow.SharedFlow

interface FileDownloader {
    /**
     * Enqueues the downloads.
     */
    fun enqueue(downloadable: List<Downloadable>)
    val state: SharedFlow<List<BSAWorkInfo>>
    /**
     * Stops all downloads.
     */
    fun stopAll()

    /**
     * Nullable and mutable, so implementers must handle no settings being set.
     */
    var downloadSettings: DownloadSettings?
}
