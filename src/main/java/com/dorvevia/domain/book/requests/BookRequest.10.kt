package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.Request

class BookRequest {

    class UpdateBookmarkNote(
        private val note: String,
        private var bookmarkId: Long? = null
    ) : Request {
        /**
         * The resolved id is stored back into the field, so running this same request again
         * targets the same bookmark.
         */
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any?>
        ) {
            // Without an id, the last or first bookmark is used, following the user's created-at sort order.
            bookmarkId = bookmarkId ?: state(null)!!
                .run {
                    val sortAsc = userState.currentUser!!.isBookmarkCreatedAtSortAsc
                    // With no bookmarks, first() or last() throws NoSuchElementException, so the
                    // note is never written.
                    state(null)!!.activeBooks.playingBook.bookmarkState.bookmarks
                        .run { if (sortAsc) last().id else first().id }
                }

            db.bookmarkQueries.updateNote(note, bookmarkId!!)

            // Success is dispatched only after the database update returns.
            dispatch(Success(bookmarkId!!, note))
        }

        data class Success(val bookmarkId: Long, val note: String) : Action
    }
}
