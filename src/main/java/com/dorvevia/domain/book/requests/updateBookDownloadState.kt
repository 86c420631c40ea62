package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.DownloadState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BookRequest.FetchUserLibrary>.updateBookDownloadState(
    state: StateMaker,
    request: DownloaderRequest.UpdateBookDownloadState,
    extras: Extras,
    db: BlackstoneDB,
) {
    val stateVal = state(null)!!
    // Compares against the active downloading book, so a matching state skips both the database
    // write and the library fetch.
    if (stateVal.activeBooks.downloadingBook.book?.downloadState == request.downloadState) {
        // No need for the update
        return
    }

    (extras["BackgroundScope"] as CoroutineScope).launch {
        db.bookQueries.updateBookDownloadState(
            download_state = request.downloadState,
            id = request.id,
        )
    }

    // Only FINISHED re-fetches the library, reusing the last filter config.
    if (request.downloadState == DownloadState.FINISHED) {
        val filterConfig = state(null)!!.userLibrary.lastFilterConfig
        emit(BookRequest.FetchUserLibrary(filterConfig))
    }
}
