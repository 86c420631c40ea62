/*
 * Computes the next ActiveBookState from an action and the app state, tracking two books: the one
 * being played and the one being downloaded. The downloading book's track list is first run
 * through activeBookTrackListReducer. The when block then applies per-action changes to either
 * book. Last, if a playing book exists, it is run through activeBookInfoReducer. Every step
 * reassigns newState with a copy, so a branch sees the result of the track-list step before it and
 * the info reducer sees the result of the branch.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.ActiveBookState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState

fun activeBookReducer(action: Action, state: AppState): ActiveBookState {
    // Starts from the current active-book state; each later step builds on the value left by the
    // step before it.
    var newState = state.activeBooks

    // The downloading book's track list is only reduced when it is also the playing book, or on track progress updates
    if (newState.playingBook.book?.id == newState.downloadingBook.book?.id || action is DownloaderRequest.UpdateTrackState.Success)
        // When neither book is set, both ids are null and compare equal, so the track list is
        // still reduced in that case.
        newState = newState.copy(
            downloadingBook = newState.downloadingBook.copy(
                trackListState = activeBookTrackListReducer(action, newState.downloadingBook.trackListState)
            )
        )

    when (action) {
        is UserRequest.LoginUser.Success -> {
            // A login discards both the playing and the downloading book by going back to the
            // default state.
            newState = ActiveBookState()
        }
        is BookRequest.MarkBookNotStarted.RemovePlayingBook -> {
            newState = newState.copy(playingBook = ActiveBook())
        }
        is DownloaderRequest.StartDownload.SetBookSuccess -> {
            // Replaces the whole downloading book, so a track list reduced above for this action
            // is dropped; the new list has default tracks and a FINISHED loading state.
            newState = newState.copy(
                downloadingBook = ActiveBook(
                    book = action.book,
                    trackListState = TrackListState(loadingState = LoadingState.FINISHED)
                )
            )
        }
        is DownloaderRequest.StartDownload.SetTracklistSuccess -> {
            // Keeps the downloading book but builds a fresh TrackListState, so every field other
            // than the tracks goes back to its default.
            newState = newState.copy(
                downloadingBook = newState.downloadingBook.copy(
                    trackListState = TrackListState(tracks = action.trackList)
                )
            )
        }
        is DownloaderRequest.UpdateBookDownloadState -> {
            // Only a FINISHED download clears the downloading book; any other download state
            // leaves it as it is.
            if (action.downloadState == DownloadState.FINISHED)
                newState = newState.copy(downloadingBook = ActiveBook())
        }
        is DownloaderRequest.UpdateTrackState.Success -> {
            // Stores the progress on the downloading book; with no downloading book, the book
            // stays null.
            newState = newState.copy(
                downloadingBook = newState.downloadingBook.copy(
                    book = newState.downloadingBook.book?.copy(downloadProgress = action.progress)
                )
            )
        }
        is BookRequest.SetActiveBook.SuccessBook -> {
            newState = newState.copy(
                playingBook = ActiveBook(
                    book = action.bookData,
                    loadingState = LoadingState.FINISHED
                )
            )
        }
        is BookRequest.SavePlayPosition.Success -> {
            // An AudioBook product gets the new global play progress, and any other product type
            // is kept unchanged; the result is null only when there is no playing book or no
            // active product.
            val updatedSku = newState.playingBook.book?.activeProduct?.let {
                (it as? AudioBook)?.copy(globalPlayProgress = action.playProgress) ?: it
            }

            // With no product to update, the playing book is left exactly as it was.
            if (updatedSku != null)
                newState = newState.copy(
                    playingBook = newState.playingBook.copy(
                        book = newState.playingBook.book?.copy(activeProduct = updatedSku)
                    )
                )
        }
        is DownloaderRequest.StartDownload.StartSuccess -> {
            // The playing book is marked DOWNLOADING only when its active product has the same sku
            // as the book that started downloading.
            if (newState.playingBook.book?.activeProduct?.sku == action.newDownloadBook.activeProduct.sku)
                newState = newState.copy(
                    playingBook = newState.playingBook.copy(
                        book = newState.playingBook.book?.copy(downloadState = DownloadState.DOWNLOADING)
                    )
                )
        }
        is BookRequest.MarkBookNotStarted.Success -> {
            if (newState.playingBook.book?.id in action.bookIds)
                // The playing book goes back to a not-started look: zero play position, no
                // last-played date and not finished.
                newState = newState.copy(
                    playingBook = newState.playingBook.copy(
                        book = newState.playingBook.book?.copy(
                            resumeDate = null,
                            resumeTrackPos = PlayTime(0L),
                            isFinished = false
                        )
                    )
                )
        }
        is DownloaderRequest.StopDownload -> {
            // The playing book is marked NOT_DOWNLOADED only when it is the same book as the
            // downloading one.
            if (newState.playingBook.book?.id == newState.downloadingBook.book?.id)
                newState = newState.copy(
                    playingBook = newState.playingBook.copy(
                        book = newState.playingBook.book?.copy(downloadState = DownloadState.NOT_DOWNLOADED)
                    )
                )
        }
        is FileManagementRequest.DeleteAllSelectedBooksData.Success -> {
            // The downloading book is cleared when its data was deleted; the playing book is kept
            // but marked NOT_DOWNLOADED.
            val downloadingBookId = newState.downloadingBook.book?.id
            if (downloadingBookId != null && action.bookIds.contains(downloadingBookId))
                newState = newState.copy(downloadingBook = ActiveBook())

            if (newState.playingBook.book != null && action.bookIds.contains(newState.playingBook.book!!.id))
                newState = newState.copy(
                    playingBook = newState.playingBook.copy(
                        book = newState.playingBook.book?.copy(downloadState = DownloadState.NOT_DOWNLOADED)
                    )
                )
        }
    }

    // Runs last, so the info reducer sees every change made above; it gets the PLAYING type and
    // the playing book's bookId.
    if (newState.playingBook.book != null)
        newState = newState.copy(
            playingBook = activeBookInfoReducer(action, newState.playingBook, AboutBookType.PLAYING, newState.playingBook.book?.bookId)
        )

    return newState
}
