package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.SeriesNames
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.Request

// Requests that load bookmarks, series names, the longest book length and the user library.
class BookRequest {

    class FetchUserLibrary(private val libraryFilters: LibraryFilters): Request

    class FetchLongestBookLength: Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws IllegalStateException when the state or user library is absent, so Success is
            // never dispatched then.
            val allBooks = state(null)?.userLibrary?.allUserBooks ?: error("The user should not be null")
            // Falls back to a zero length when the library is empty
            val longest = allBooks.map{it.runtime}.maxByOrNull { it.value } ?: PlayTime(0)
            Success(longest).dispatch()
        }

        data class Success(val longestBookLength: PlayTime): Action

    }

    class FetchLibraryBookSeries: Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws IllegalStateException when there is no current user.
            val currentUser = state(null)?.userState?.currentUser ?: error("The user should not be null")
            // The first row the query returns is always dropped before dispatch. An empty or
            // single-row result yields an empty list rather than an error.
            db.bookQueries.seriesNames(currentUser.id).executeAsList().drop(1).let {
                Success(it)
            }.dispatch()
        }

        data class Success(val seriesNames: List<SeriesNames>): Action
    }

    class FetchBookmarks: Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // If there is no state, no playing book or no current user, this returns quietly and
            // no Success is dispatched.
            val appState = state(null) ?: return
            val bookId = appState.activeBooks.playingBook.book?.id ?: return
            val currentUser = appState.userState.currentUser ?: return
            val sort = currentUser.isBookmarkCreatedAtSortAsc
            // The ascending-by-creation flag is passed to the query as 1L or 0L rather than as a
            // Boolean.
            db.bookmarkQueries.getAllByBookId(bookId, if (sort) 1L else 0L).executeAsList().map { bookmark ->
                bookmark.toDao()
            }.let {
                Success(it)
            }.dispatch()
        }

        data class Success(val bookmarks: List<BookmarkDao>): Action
    }

}
