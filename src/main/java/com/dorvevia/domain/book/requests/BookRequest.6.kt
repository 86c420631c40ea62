package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.updateBookInDb
import com.dorvevia.domain.actions.ClearLibrarySelection
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.Request

class BookRequest {
    class FetchUserLibrary(private val filterConfig: LibraryFilterConfig) : Request {

        data class FetchSuccess(
            val allBooks: List<BookDao>,
            val filteredBooks: List<BookDao>,
            val allWithFavorites: List<BookDao>,
            val favoriteBooks: List<BookDao>,
            val filterConfig: LibraryFilterConfig
        ) :
            Action

        object FetchUserLibraryFailure : Action

        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {

            val allUserBooks = db.bookQueries.getAllForUser(getCurrentUserId(state)).executeAsList()
            val allWithFavorites = allUserBooks.filterFavorites()
            val favoriteBooks = allWithFavorites.getBy(BookFilter.Favorites.Enabled)

            val filterBooks = when (filterConfig) {//maybe feed this from the fetch action so it can determine different filteration criteria?
                is LibraryFilterConfig.LibraryFilter -> getBooksForTheLibraryScreenActivity(
                    filterConfig.filters,
                    allUserBooks
                )
                is LibraryFilterConfig.SeriesDetailFilter -> getBooksForTheSeriesDetailScreen(
                    filterConfig.seriesName,
                    allUserBooks
                )
            }
            // The screen-specific subset is then narrowed again by the same config.
            val filteredBooks = filterBooks(filterBooks, filterConfig)

            dispatch(
                FetchSuccess(
                    allUserBooks,
                    filteredBooks,
                    allWithFavorites,
                    favoriteBooks,
                    filterConfig
                )
            )
        }
    }

    /**
     * Makes the remote copy of a book match the given chapter count, creating it remotely when
     * missing.
     */
    class UpdateMetadataForUserBook(
        private val chapterCount: Int,
        private val currentUser: User,
        private val bookId: Long,
        private val remoteBookId: Long
    ) : Request {
        object UpdateMetadataSuccess : Action
        data class UpdateMetadataFailure(val msg: String) : Action
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // executeAsOne throws when no local book has this bookId.
            val domesticBook = db.bookQueries.getBookById(bookId).executeAsOne()

            val userId = currentUser.id
            // True only when the remote user loads and the remote book is matched, updated or
            // created; any failed API call gives false.
            val remoteUserSucceeded = api.tryGetUser(userId, currentUser.userToken)
                .fold(ifLeft = { false }, ifRight = { user ->
                    user.userBookList.find { it.remoteId == remoteBookId }
                        ?.let { remoteBook ->
                            if (remoteBook.chapterCount != chapterCount) {
                                // The labeled return hands the chapter-count update result back as
                                // the value of this branch.
                                return@fold api.tryUpdateBookChapterCount(
                                    remoteBookId = remoteBook.id, newChapterCount = chapterCount
                                ).fold(
                                    ifLeft = { false },
                                    ifRight = { true }
                                )
                            } else {
                                true
                            }
                        }
                        ?: run {
                            // No remote book matches remoteBookId, so one is created from the
                            // local chapter count and url, against the user's own remote instance.
                            val res = api.tryCreateUserBook(
                                userId = userId,
                                args = remoteBookId to User.CreateBookArgs(
                                    domesticBook.chapterCount,
                                    domesticBook.url
                                )
                            ) { it.setBaseUrl(currentUser.remoteInstanceAddress) }
                            if (res.isRight()) {
                                // Links the local book to the id the server returned for the new
                                // entry.
                                val createdBookId = res.orNull()
                                db.bookQueries.updateRemoteId(createdBookId, bookId)
                                true
                            } else {
                                false
                            }
                        }
                })
            if (remoteUserSucceeded) {
                dispatch(UpdateMetadataSuccess)
            } else {
                dispatch(UpdateMetadataFailure("Failed to update remote metadata"))
            }

        }

    }

    class MarkBookFinished(
        private var bookIds: HashSet<Long>,
        private val markFinished: Boolean,
    ) :
        Request {

        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState: AppState = state()
            // An empty set means the current library selection is used. The ids are read before
            // the selection is cleared.
            if (bookIds.isEmpty()) {
                bookIds = getBookIdsFromLibrarySelection(appState)
                dispatch(ClearLibrarySelection)
            }
            state().userLibrary.allUserBooks.filter { book ->
                bookIds.contains(book.id)
            }.let { lBooks ->
                db.transaction {
                    lBooks.forEach { book -> updateBookInDb(book.copy(isFinished = markFinished), db) }
                }
            }
            // Refetches with the last filter so the screen shows the new flags.
            dispatch(FetchUserLibrary(state().userLibrary.lastFilterConfig))
        }
    }

    class MarkBookNotStarted(private var bookIds: HashSet<Long>) :
        Request {

        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState: AppState = state()
            if (bookIds.isEmpty()) {
                bookIds = getBookIdsFromLibrarySelection(appState)
                dispatch(ClearLibrarySelection)
            }
            // When nothing is playing, -1L is checked instead of a book id.
            if (bookIds.contains(appState.activeBooks.playingBook.book?.id ?: -1L)) {
                // Resetting the playing book also clears it as the user's active book. This throws
                // if there is no current user.
                db.userQueries.updateActiveBook(null, appState.userState.currentUser!!.id)
                dispatch(RemovePlayingBook)
            }
            // Clears finished state, bookmark, play time and last played for each selected book
            // that is in the loaded library.
            val updatedBooks = appState.userLibrary.allUserBooks
                .filter { book -> bookIds.contains(book.id) }
                .map { book ->
                    book.copy(
                        isFinished = false, bookmark = null, playTime = PlayTime(0L), lastPlayed = null
                    ).also { updateBookInDb(it, db) }
                }
            dispatch(Success(updatedBooks, bookIds))
        }

        object RemovePlayingBook : Action
        data class Success(val books: List<BookDao>, val bookIds: HashSet<Long>) : Action

    }
}
