package com.dorvevia.domain.book.requests

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class StartAudioDownloadLambda(
    private val state: suspend (((Action) -> Boolean)?) -> AppState?,
    private val collector: FlowCollector<Action>,
    private val download: DownloaderRequest.StartDownload,
    private val book: BookDao,
    private val apiUrl: String,
    private val fileDownloader: FileDownloader
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var trackList: List<TrackDao>

        // Tracks come from the playing book's track list state; a null state throws.
        state(null)!!.activeBooks.playingBook.trackListState.run {
            trackList = tracks
        }
        while (scope.isActive && trackList.isEmpty()) {
            delay(100)
        }
        // The emitted list still includes finished tracks.
        collector.emit(DownloaderRequest.StartDownload.SetTracklistSuccess(trackList))

        trackList.filter { it.downloadState != DownloadState.FINISHED }
            .map { track ->
                download.mapToDownloadable(track, book, trackList, apiUrl)
            }.apply {
                // apply is inline, so this return leaves invoke; nothing is enqueued when every
                // track is FINISHED.
                if (isEmpty())
                    return
            }.also {
                // Enqueueing always runs on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    fileDownloader.enqueue(it)
                }
            }
    }
}
