/*
 * Turns each DownloadManager state change into a BSAWorkInfo and pushes it into the shared flow
 * that AudioFileDownloader collects. Every update is a one-element list keyed by the download's
 * fileName, carrying the Downloadable rebuilt from the request data.
 */
package com.dorvevia.player.downloader

import com.dorvevia.services.BSAWorkInfo
import com.dorvevia.services.DownloadWorkResult
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import kotlinx.coroutines.flow.MutableSharedFlow

class DownloaderListener(private val _state: MutableSharedFlow<List<BSAWorkInfo>>) :
    DownloadManager.Listener {

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        // Downloads whose request data is empty yield null and emit nothing.
        val downloadable = download.deserilizeData()
        if (downloadable != null) {
            when (download.state) {
                // tryEmit never suspends inside this callback, so whether an update is kept when
                // no collector is ready depends on the buffer the flow was created with.
                Download.STATE_QUEUED -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Enqueued
                        )
                    )
                )
                // Both active states, downloading and restarting, map to Progress with a value of
                // 0.
                Download.STATE_DOWNLOADING -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Progress(
                                0
                            )
                        )
                    )
                )
                // Success and Failed are the results AudioFileDownloader waits for before
                // starting the next pending request.
                Download.STATE_COMPLETED -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Success
                        )
                    )
                )
                Download.STATE_FAILED -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Failed
                        )
                    )
                )
                // Removal maps to Canceled, which AudioFileDownloader's collector ignores, so a
                // removed download does not start the next pending one.
                Download.STATE_REMOVING -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Canceled
                        )
                    )
                )
                Download.STATE_RESTARTING -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Progress(
                                0
                            )
                        )
                    )
                )
                // Stopped downloads, such as those paused by stopAll, also report Canceled.
                Download.STATE_STOPPED -> _state.tryEmit(
                    listOf(
                        BSAWorkInfo(
                            downloadable.fileName,
                            downloadable,
                            DownloadWorkResult.Canceled
                        )
                    )
                )
            }
        }
        super.onDownloadChanged(downloadManager, download, finalException)
    }
}
