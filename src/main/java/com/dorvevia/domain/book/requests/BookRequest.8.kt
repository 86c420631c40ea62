package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.dorvevia.utils.simpleFormat
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

class BookRequest {

    class SetActiveBook(
        private val sku: String,
        private val isAppBoot: Boolean = false,
    ) : Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any?>?,
        ) {
            val appState = state(null)!!
            val currentUserState = appState.userState
            val currentUser = currentUserState.currentUser
                ?: error("A user must be logged in")

            // Throws IllegalStateException when the SKU is not in this user's library.
            val book = db.bookQueries
                .fetchByBookSKU(sku, currentUser.id)
                .executeAsOneOrNull()
                ?.mapToBookDao(true)
                ?: error("The SKU must exist in the user's library")

            val activePlayingSku =
                appState.activeBooks.playingBook.book?.activeProduct?.sku

            // Re-selecting the playing book returns here, so no download check, track fetch or
            // library refresh runs.
            if (activePlayingSku == sku) {
                return // We are already playing this book
            }

            // A pre-order book fetches no tracks. The message uses "N/A" when no release date is
            // set.
            if (book.activeProduct.isPreorder) {
                dispatch(
                    Failure(
                        Message.CannotPlayPreOrder(
                            book.title,
                            book.activeProduct.releaseDate?.simpleFormat() ?: "N/A",
                        ),
                    ),
                )
            } else {
                checkUserSetAutomaticDownloadPreference(appState, dispatch, book)

                // The book is dispatched before the track list is fetched, and bookmarks are read
                // from the local db before the network call.
                dispatch(SuccessBook(book))

                val bookmarks = fetchBookmarks(currentUser, db, book)
                val result = fetchTrackList(book.activeProduct.sku, book.id, api, db)

                val action: Action = when (result) {
                    // Successfully got the list of tracks
                    is Ok -> {
                        // The active book is persisted only when the track list loads, so a
                        // network error leaves the stored active book unchanged.
                        db.userQueries.updateActiveBook(book.id, currentUser.id) // Set the book active in the user's database record
                        Success(result.value, bookmarks)
                    }
                    is Err -> Failure(result.error.defaultErrorHandler())
                }
                dispatch(action)
            }

            // On app boot the library refresh is skipped. Otherwise it runs after every path that
            // reaches here, including the pre-order failure and a failed track fetch.
            if (isAppBoot) return

            dispatch(FetchUserLibrary(appState.userLibrary.lastFilterConfig))
        }

        private suspend fun checkUserSetAutomaticDownloadPreference(
            state: AppState,
            dispatch: suspend (Action) -> Unit,
            book: BookDao,
        ) {
            // Safe only because execute() already threw when no user was logged in.
            val user = state.userState.currentUser!!
            if (user.automaticallyStartDownload && book.downloadState == DownloadState.NOT_DOWNLOADED) {
                dispatch(DownloaderRequest.StartDownload(sku))
            }
        }

        private fun fetchBookmarks(
            currentUser: CurrentUserState,
            db: BlackstoneDB,
            book: BookDao,
        ): List<BookmarkDao> {
            // The query takes the sort order as a SQL boolean (1 = ascending)
            val sortAsc = if (currentUser.isBookmarkCreatedAtSortAsc) 1L else 0L
            return db.bookmarkQueries.getAllByBookId(book.id, sortAsc).executeAsList().map { it.toDao() }
        }

        data class Success(
            val trackList: List<TrackDao>,
            val bookmarks: List<BookmarkDao>,
        ) : Action

        data class SuccessBook(val bookData: BookDao) : Action

        data class Failure(override val message: Message) : MessageAction
    }

}
