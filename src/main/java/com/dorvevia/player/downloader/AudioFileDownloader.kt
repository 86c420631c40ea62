/*
 * Hands audio downloads to AudioDownloadService a few at a time. enqueue wraps each Downloadable
 * in a DownloadRequest, queues it and starts as many requests as the settings allow. A coroutine
 * collecting the state flow frees a runningTasks slot whenever a request succeeds or fails, then
 * calls addTasks for the next one. downloadSettings must be set before enqueue.
 */
package com.dorvevia.player.downloader

import android.app.BackgroundServiceStartNotAllowedException
import android.content.Context
import android.net.Uri
import android.os.Build
import co.touchlab.kermit.Logger
import com.dorvevia.services.BSAWorkInfo
import com.dorvevia.services.DownloadSettings
import com.dorvevia.services.Downloadable
import com.dorvevia.services.DownloadWorkResult
import com.dorvevia.services.FileDownloader
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AudioFileDownloader(
    private val context: Context,
    override val state: SharedFlow<List<BSAWorkInfo>>,
) : FileDownloader {

    override var downloadSettings: DownloadSettings? = null

    private val pendingTasks = mutableListOf<DownloadRequest>()
    private val runningTasks = mutableListOf<DownloadRequest>()

    /**
     * Only one collector runs at a time; a new enqueue cancels the old one so a finished download
     * doesn't call addTasks twice.
     */
    private var stateListener: kotlinx.coroutines.Job? = null

    override fun enqueue(downloadable: List<Downloadable>) {
        stateListener?.cancel()
        stateListener = MainScope().launch {
            state.onEach { workInfos ->
                workInfos.forEach { work ->
                    if (work.result is DownloadWorkResult.Success || work.result is DownloadWorkResult.Failed) {
                        // A finished or failed download frees its slot, matched by URL, and the
                        // next pending request is then started.
                        runningTasks.removeAll { runningTaskItem ->
                            runningTaskItem.uri.toString() == work.downloadable.url
                        }
                        addTasks()
                    }
                }
            }.collect()
        }
        // Clears both queues and stops the service's current downloads before the new list is
        // queued, so an enqueue replaces earlier work.
        stopAll()
        val requests = downloadable.map {
            // The URL is both the request id and the URI, and the Downloadable travels as JSON
            // bytes so the service and listener can rebuild it with deserilizeData.
            DownloadRequest.Builder(it.url, Uri.parse(it.url))
                .setData(Util.getUtf8Bytes(Json.encodeToString(it)))
                .build()
        }
        pendingTasks.addAll(requests)
        val networkRequirements = if (downloadSettings!!.downloadOnMeteredNetwork) {
            Requirements(Requirements.NETWORK)
        } else {
            Requirements(Requirements.NETWORK_UNMETERED)
        }
        DownloadService.sendSetRequirements(
            context, AudioDownloadService::class.java, networkRequirements,
            false
        )
        // From Android 12 a start from the background can be refused with this exception; it is
        // logged instead of reaching the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                addTasks()
            } catch (e: BackgroundServiceStartNotAllowedException) {
                Logger.e("DownloadController", e)
            }
        } else {
            addTasks()
        }
    }

    private fun addTasks() {
        // With a maximum of 3 and one running there are 2 slots; a missing setting allows one
        // download at a time.
        val availableSlots = (downloadSettings?.maxSimultaneousDownloads ?: 1) - runningTasks.size
        val tasksToRun = pendingTasks.take(availableSlots)
        tasksToRun.forEach {
            // A stop reason of 0 lets the new request start even though stopAll set a stop reason
            // on existing downloads.
            DownloadService.sendAddDownload(
                context,
                AudioDownloadService::class.java,
                it,
                0,
                false
            )
            runningTasks.add(it)
        }
        // Drops as many pending requests as there were slots, the same ones taken above, and stops
        // early when the queue is empty.
        repeat(availableSlots) {
            if (pendingTasks.isNotEmpty()) {
                pendingTasks.removeFirst()
            }
        }
    }

    override fun stopAll() {
        pendingTasks.clear()
        runningTasks.clear()
        // A null id applies the stop reason to every download the manager holds.
        DownloadService.sendSetStopReason(
            context,
            AudioDownloadService::class.java,
            null,
            1,
            false
        )
    }
}
