package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import kotlinx.coroutines.flow.FlowCollector

/**
 * Does nothing unless state, library, book list and a book matching the sku are all present;
 * otherwise clears that book's stored tracks, then emits Success or Failure.
 */
internal suspend fun FlowCollector<Action>.refreshTrackListExecute(
    state: suspend (predicate: ((Action) -> Boolean)?) -> AppState?,
    downloader: FileDownloader,
    db: BlackstoneDB,
    list: DownloaderRequest.RefreshTrackList,
    api: RestApi,
) {
    val currentState = state.invoke(null) ?: return
    val currentUserLibrary = currentState.userLibrary ?: return
    val allUserBooks = currentUserLibrary.allUserBooks ?: return
    val book = allUserBooks.find { it.activeProduct.sku == list.sku } ?: return

    // if the refreshed book is the one currently downloading, stop all downloads first
    if (book.id == state.invoke(null)!!.activeBooks.downloadingBook.book?.id) {
        downloader.stopAll()
    }

    // Removed goes out before the delete and refetch, so collectors see the list cleared even when
    // the fetch fails.
    emit(DownloaderRequest.RefreshTrackList.Removed)
    db.trackQueries.deleteAllForBook(book.id)

    when (val outcome = fetchTrackList(list.sku, book.id, api, db)) {
        is Ok -> emit(DownloaderRequest.RefreshTrackList.Success(outcome.value))
        is Err -> emit(DownloaderRequest.RefreshTrackList.Failure(defaultErrorHandler(outcome.error)))
    }
}
