package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.executeUpdateTrackState(
    extras: Map<String, Any?>,
    stateProvider: suspend (((Action) -> Boolean)?) -> AppState?,
    trackState: DownloaderRequest.UpdateTrackState,
    db: BlackstoneDB
) {
    val backgroundScope: CoroutineScope = extras["BackgroundScope"] as CoroutineScope
    // Not awaited; runs alongside the rest.
    backgroundScope.launch {
        updateTrackStateInBackground(trackState, db)
    }

    val downloadingBook = stateProvider(null)!!.activeBooks.downloadingBook
    // With no downloading book, nothing is emitted, though the background update above has already
    // been launched.
    val book = downloadingBook.book ?: return

    val tracks = downloadingBook.trackListState.tracks
        .map {
            if (trackState.trackIds.contains(it.id)) {
                it.copy(downloadState = trackState.downloadState)
            } else {
                it
            }
        }
    val trackMap = tracks.associateBy { it.id }
    // Percent of tracks FINISHED, e.g. 3 of 4 gives 75f. An empty track list gives 0/0 = NaN,
    // which matches no check below.
    val progress = (tracks.count { it.downloadState == DownloadState.FINISHED }
        .toFloat() / tracks.size)
        .times(100)

    val bookId = book.id

    // Exactly 100f only when every track is FINISHED, since count equals size.
    if (progress == 100f) {
        emit(
            DownloaderRequest.UpdateBookDownloadState(
                bookId = bookId,
                downloadState = DownloadState.FINISHED
            )
        )
    }

    emit(
        DownloaderRequest.UpdateTrackState.Success(
            bookId = bookId,
            tracks = trackMap,
            progress = progress
        )
    )

    withContext(Dispatchers.IO) {
        saveTrackProgress(db, progress, bookId)
    }
}
