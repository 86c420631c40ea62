package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.save
import com.dorvevia.db.toSqlFilter
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.mapToDbUser
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import migrations.Book

class BookRequest {
    class FetchUserLibrary(val libraryFilters: LibraryFilters) : Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any?>
        ) {
            // One state snapshot is taken and used for every later step.
            val currentState = state(null)
            // If there is no user, nothing to do just return
            if (currentState.userState.currentUser == null) {
                return
            }

            // A user-requested refresh or a library not yet refreshed this session triggers the
            // API pull; otherwise the database copy alone is served.
            val shouldPullFromApi =
                libraryFilters.isUserRefresh || !currentState.userLibrary.isRefreshed
            // Fetch books from DB
            val action = fetchUserLibraryFromDB(db, currentState, !shouldPullFromApi)
            dispatch(action)
            // Save user sort preferences
            persistFiltersLibrary(db, currentState, libraryFilters)

            // If a refresh is needed pull the library from the api, else the
            // data already dispatched from the db is enough
            if (shouldPullFromApi) {
                check(currentState.userState.currentUser != null) {
                    "A user must be logged in, in order to fetch library." +
                        " No user state set"
                }
                val userBooks = db.bookQueries.fetchAllUserBookSKUs(
                    currentState.userState.currentUser!!.id
                ).executeAsList()

                val responseResult = api.library()
                var errorDispatch: Failure? = null
                when (responseResult) {
                    is Ok -> {
                        // Transform response list into hashmap - sku & book response
                        val apiMap = responseResult.value.associateBy { it.sku }

                        val apiBooks = responseResult.value.map { it.sku }
                        // Only SKUs the API returns that have no local user book are inserted, and
                        // existing rows are not updated from the response. Example: API {A,B,C},
                        // local {A} inserts B and C.
                        val missingBooks = (apiBooks).subtract(userBooks.toSet())
                        missingBooks.forEach { sku ->
                            db.transaction {
                                userBookTransaction(apiMap, sku, currentState, db)
                            }
                        }
                    }
                    is Err -> {
                        errorDispatch = Failure(responseResult.error.defaultErrorHandler())
                    }
                }
                // The error is dispatched first, then the database library below with finished
                // loading set, so loading ends whether or not the API call succeeded.
                errorDispatch?.let { dispatch(it) }

                // This reuses the snapshot taken at the start, not state updated by the dispatches
                // above.
                val successDisptach = fetchUserLibraryFromDB(db, currentState, true)
                dispatch(successDisptach)

                // Make api call to get credits
                dispatch(UserRequest.FetchNumberOfCredits())
            }
        }

        private suspend fun persistFiltersLibrary(
            db: BlackstoneDB,
            state: AppState,
            libraryFilters: LibraryFilters
        ) {
            // The user row is written only when a stored preference differs. Series filter and
            // search value are never persisted.
            if (state.userState.currentUser != null &&
                (
                    state.userState.currentUser!!.isLibrarySortAsc !=
                        libraryFilters.isAsc ||
                        state.userState.currentUser!!.defaultLibrarySort !=
                            libraryFilters.librarySort ||
                        state.userState.currentUser!!.defaultStorageFilter !=
                            libraryFilters.storageFilter ||
                        state.userState.currentUser!!.defaultRuntimeFilter !=
                            libraryFilters.runtimeFilter ||
                        state.userState.currentUser!!.defaultProgressFilter !=
                            libraryFilters.progressFilter
                    )
            ) {
                // Update user sort preferences
                state.userState.currentUser!!.copy(
                    isLibrarySortAsc = libraryFilters.isAsc,
                    defaultLibrarySort = libraryFilters.librarySort,
                    defaultStorageFilter = libraryFilters.storageFilter,
                    defaultRuntimeFilter = libraryFilters.runtimeFilter,
                    defaultProgressFilter = libraryFilters.progressFilter
                ).mapToDbUser().save(db)
            }
        }

        private fun fetchUserLibraryFromDB(
            db: BlackstoneDB,
            state: AppState,
            isFinishedLoading: Boolean
        ): Success {
            // Both queries take the same arguments. The search text is wrapped for a substring
            // LIKE match, e.g. "sea" becomes "%sea%". With no active book, -1 is passed as
            // activeBookId, and the sort key is the lowercase enum name.
            val bookQuery = when (libraryFilters.isAsc) {
                true -> db.bookQueries.fetchAllAscendingWithFilters(
                    user_book_link_userId = checkNotNull(state.userState.currentUser?.id),
                    format = (libraryFilters.storageFilter).toSqlFilter(),
                    seriesId = libraryFilters.seriesFilter,
                    unfilteredPartiallyListenedBooks = libraryFilters.progressFilter == ProgressFilters.NOT_STARTED,
                    lastPlayed = libraryFilters.progressFilter.toSqlFilter(),
                    minPlayTime = libraryFilters.runtimeFilter?.minPlayTime,
                    maxPlayTime = libraryFilters.runtimeFilter?.maxPlayTime,
                    searchValue = libraryFilters.searchValue?.run { "%$this%" },
                    activeBookId = state.userState.currentUser?.activeBookId ?: -1,
                    sortStatement = libraryFilters.librarySort.name.lowercase()
                )
                false -> db.bookQueries.fetchAllDescendingWithFilters(
                    user_book_link_userId = checkNotNull(state.userState.currentUser?.id),
                    format = (libraryFilters.storageFilter).toSqlFilter(),
                    seriesId = libraryFilters.seriesFilter,
                    unfilteredPartiallyListenedBooks = libraryFilters.progressFilter == ProgressFilters.NOT_STARTED,
                    lastPlayed = libraryFilters.progressFilter.toSqlFilter(),
                    minPlayTime = libraryFilters.runtimeFilter?.minPlayTime,
                    maxPlayTime = libraryFilters.runtimeFilter?.maxPlayTime,
                    searchValue = libraryFilters.searchValue?.run { "%$this%" },
                    activeBookId = state.userState.currentUser?.activeBookId ?: -1,
                    sortStatement = libraryFilters.librarySort.name.lowercase()
                )
            }
            val books = bookQuery.executeAsList()
                .map { it.mapToBookDao(it.isActive(state)) }

            // This list covers all of the user's books, with no filters and no product type check.
            val bookSeries = db.bookQueries.getAllBooksByUserId(
                userId = state.userState.currentUser!!.id
            )
                .executeAsList()
                .map { it.mapToBookDao(it.isActive(state)) }

            return Success(
                books.filter { it.activeProduct is AudioBook },
                bookSeries,
                libraryFilters,
                isFinishedLoading
            )
        }

        // A book is active if it is the user's active book or the one being downloaded
        private fun Book.isActive(state: AppState): Boolean {
            val activeBookId = state.userState.currentUser?.activeBookId
            // A null result here, when there is no active book id, counts as false below.
            val activeUserBook = activeBookId?.let { id == it }
            val activeDownloadBook = state.activeBooks.downloadingBook.book?.let {
                id == it.id
            }

            return (activeUserBook ?: false) || (activeDownloadBook ?: false)
        }

        data class Failure(override val message: Message) : MessageAction
    }
}
