/*
 * Loads, changes and syncs a user's books through request objects. Each request reads an AppState
 * snapshot through `state(null)`, works on the local database and the REST API, and reports
 * through its nested Success or Failure actions. Several requests start others. FetchBookAbout
 * ends with FetchUserReviews. SetActiveBook and MarkBookFinished finish by re-running
 * FetchUserLibrary, which can in turn request the credit count. The database works as a cache: the
 * library and track lists are read from it first, and only rows it lacks are fetched from the API
 * and saved. Bookmark and play-position requests touch only the database, except the two audio
 * sync requests, which call the API.
 */
package com.dorvevia.domain.book.requests

import co.touchlab.kermit.Logger
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.LibrarySort
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.db.SeriesNames
import com.dorvevia.db.StorageFilters
import com.dorvevia.db.mapToDbBook
import com.dorvevia.db.save
import com.dorvevia.db.toSqlFilter
import com.dorvevia.db.updateBookInDb
import com.dorvevia.domain.actions.ClearLibrarySelection
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.domain.user.state.mapToDbUser
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.CustomerReviewRequest
import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.networking.data.SyncLocationRequest
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.networking.data.toDbTrack
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.dorvevia.utils.simpleFormat
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.seconds
import migrations.Book
import migrations.Bookmark

// Request types for the user's books: library, bookmarks, book "about" data, reviews, play
// positions and audio sync data, with their actions and messages.
class BookRequest {

    /**
     * Carries book details together with the AboutBookType they were requested for. FetchBookAbout
     * can dispatch it twice, first from the database row and then again after the API answers.
     */
    data class BookAboutSuccess(
        val bookData: BookDao,
        val aboutBookType: AboutBookType
    ) : Action

    /**
     * Asks the API for the last position stored for a book and turns it into a sync prompt. This
     * only happens when that position came from another device and names a track of the playing
     * book.
     */
    class FetchAudioSyncData(val bookId: String) : Request {

        /**
         * Dispatched when the API call fails, when the position was stored by this device, or when
         * no track of the playing book has the returned name.
         */
        object Failure : Action
        /**
         * Carries the device name, the matched track, the position and whether the user wants to
         * be asked before syncing.
         */
        data class Success(override val message: Message.SyncBookLocation) : MessageAction

        /**
         * Every outcome ends in exactly one dispatch, either Failure or Success.
         */
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws if no state is available.
            val appState = state(null)!!
            // An API error is folded into null, so it takes the same Failure path as a same-device
            // position.
            val syncLocationResponse = when (val result = api.fetchSyncPosition(bookId)) {
                is Ok -> result.value
                is Err -> null
            }

            // Only offer a sync when the stored position came from another device
            val message = syncLocationResponse?.takeIf {
                // Compares this device's id with the device id stored alongside the remote
                // position.
                appState.platformState.deviceID != it.deviceId
            }?.run {
                // Tracks are matched by name, not by id, and only within the playing book's loaded
                // track list.
                val track = appState.activeBooks.playingBook.trackListState.tracks.firstOrNull {
                    it.name == trackName
                }

                if (track != null) {
                    // elapsedTime is scaled by the number of milliseconds in a second before
                    // truncating to Long. For example, 12.5 becomes 12500.
                    val sync = PlayTime(
                        (elapsedTime * 1.seconds.millisecondsLong).toLong()
                    )
                    // askToSync falls back to false when no user is logged in.
                    Success(
                        Message.SyncBookLocation(
                            device,
                            track,
                            sync,
                            appState.userState.currentUser?.askToSync ?: false
                        )
                    )
                } else {
                    // The missing track is logged as a warning and turned into the Failure path,
                    // not into an exception.
                    Logger.w { "There should have been a track returned book: ${appState.activeBooks.playingBook.book?.bookId}, trackName: $trackName" }
                    null
                }
            }

            if (message == null) {
                dispatch(Failure)
            } else {
                dispatch(message)
            }
        }
    }

    /**
     * Stores a bookmark for the playing book at the given position on trackId, then announces it
     * with a toast message.
     */
    class AddBookmark(
        val playTime: PlayTime,
        private val trackId: String
    ) : Request {

        /**
         * The sort flag travels with the new bookmark so the receiver can place it at the correct
         * end of the list.
         */
        data class Success(val newBookmark: BookmarkDao, val isBookmarkCreatedAtSortAsc: Boolean) :
            Action

        data class BookmarkCreatedToast(override val message: Message.BookmarkCreated) : MessageAction

        /**
         * The track lookup runs before the user check. A trackId that is not in the playing book's
         * track list throws even when nobody is logged in.
         */
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState = state(null)!!

            val trackName = appState.activeBooks.playingBook.trackListState.tracks.firstOrNull {
                it.id == trackId
            }?.label ?: throw IllegalStateException("Track Label should be defined on the playing book")
            // With no logged-in user the request ends quietly and nothing is saved.
            val currentUser = appState.userState.currentUser ?: return
            val isBookmarkCreatedAtSortAsc =
                currentUser.isBookmarkCreatedAtSortAsc
            val bookId = appState
                .activeBooks.playingBook.book?.id
                ?: throw IllegalStateException("The playing book cannot be null")

            // The bookmark label is the track's label, the note starts empty and the creation time
            // is the device's local time.
            val bookmark = Bookmark(
                id = -1,
                trackId,
                playTime,
                trackName,
                DateTimeTz.nowLocal(),
                note = "",
                bookId
            )
            // The dispatched dao is built from the row that `save` returns, not from the object
            // constructed above.
            dispatch(
                Success(
                    bookmark.save(db).toDao(),
                    isBookmarkCreatedAtSortAsc
                )
            )
            // The toast is dispatched only after the Success action.
            dispatch(BookmarkCreatedToast(Message.BookmarkCreated))
        }
    }

    /**
     * Fetches the book about data from the database (when a sku is given) and from the api,
     * saves it if the book is already stored, and then triggers [FetchUserReviews]
     * @property bookId the bookId of the book to be fetched. Can be null
     * @property sku the book skuId of the book to be fetched
     * @property aboutBookType the [AboutBookType] of the book
     */
    class FetchBookAbout(
        private var bookId: String? = null,
        private val sku: String? = null,
        private val aboutBookType: AboutBookType
    ) : Request {
        /**
         * Rejects construction when both bookId and sku are null, so `execute` can rely on one of
         * them being set.
         */
        init {
            check(!(bookId == null && sku == null)) {
                "either the bookId or the sku must be passed in to fetch book about info"
            }
        }

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Without a bookId, the sku minus its first two characters is used as the id for the
            // API calls.
            if (bookId == null) bookId = sku?.drop(2)
            val appState = state(null)!!
            var dbBook: Book? = null
            // The database is only consulted when a sku is given. The cached row is dispatched at
            // once so the screen can show data before the API answers.
            if (sku != null) {
                dbBook = db.bookQueries.fetchByBookSKU(sku, appState.userState.currentUser!!.id)
                    .executeAsOneOrNull()
                if (dbBook != null) {
                    dispatch(BookAboutSuccess(dbBook.mapToBookDao(), aboutBookType = aboutBookType))
                }
            }
            // The API is always called, whether or not a cached row was found.
            when (val aboutBookResult = api.about(bookId!!)) {
                is Err -> {
                    // On error a Failure is dispatched, but execution still falls through to the
                    // review fetch below.
                    val message = aboutBookResult.error.defaultErrorHandler()
                    dispatch(
                        Failure(
                            bookId!!,
                            message
                        )
                    )
                }
                is Ok -> {
                    val book = aboutBookResult.value
                    // Book not stored locally: only the mapped response is dispatched and nothing
                    // is written to the database.
                    if (dbBook == null) {
                        val wishlistState = state(null)!!.wishlist
                        val bookId = bookId!!
                        // The wishlist flag is true when any book on the wishlist has this bookId.
                        val bookDao = book.mapToBookDao(
                            bookId,
                            wishlistState.books.any { it.bookId == bookId })
                        dispatch(BookAboutSuccess(bookDao, aboutBookType))

                        // Price data is only requested for books that are not in the local
                        // database.
                        dispatch(
                            PurchaseRequests.FetchSkuPriceData(
                                bookDao.products
                                , aboutBookType = aboutBookType
                            )
                        )
                    } else {
                        // Book already stored: the response is merged into the existing row and
                        // saved. The saved row, combined with the response, is then dispatched.
                        val updatedBook = book.mapToDbBook(dbBook).save(db = db)
                        dispatch(
                            BookAboutSuccess(
                                updatedBook.mapToBookDao(bookAboutResponse = book),
                                aboutBookType = aboutBookType
                            )
                        )
                    }
                }
            }
            // Reviews are requested after the about call whatever its outcome.
            dispatch(FetchUserReviews(bookId!!, aboutBookType))
        }

        /**
         * Carries the resolved bookId so the failure can be tied to the book that was requested.
         */
        data class Failure(val bookId: String, override val message: Message) : MessageAction
    }

    /**
     * Reports the runtime of the longest book in the loaded library.
     */
    class FetchLongestBookLength: Request {
        /**
         * `state` and `dispatch` are extension function types here. `state(null)` passes a null
         * receiver and `dispatch` is called on the action itself.
         */
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws when no state is available or the library is not loaded.
            val allBooks = state(null)?.userLibrary?.allUserBooks ?: error("The user should not be null")
            // Falls back to a zero length when the library is empty
            val longest = allBooks.map{it.runtime}.maxByOrNull { it.value } ?: PlayTime(0)
            // For example, runtimes of 3h, 11h and 7h give 11h. An empty library gives
            // PlayTime(0).
            Success(longest).dispatch()
        }

        data class Success(val longestBookLength: PlayTime): Action

    }

    /**
     * Loads the user's distinct series names from the database.
     */
    class FetchLibraryBookSeries: Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val currentUser = state(null)?.userState?.currentUser ?: error("The user should not be null")
            // The first row the query returns is dropped before the list is dispatched.
            db.bookQueries.seriesNames(currentUser.id).executeAsList().drop(1).let {
                Success(it)
            }.dispatch()
        }

        data class Success(val seriesNames: List<SeriesNames>): Action
    }

    /**
     * Reloads the bookmarks of the playing book in the user's preferred order.
     */
    class FetchBookmarks: Request {
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend Action.() -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Returns without dispatching when there is no state, no playing book or no user.
            val appState = state(null) ?: return
            val bookId = appState.activeBooks.playingBook.book?.id ?: return
            val currentUser = appState.userState.currentUser ?: return
            val sort = currentUser.isBookmarkCreatedAtSortAsc
            // The boolean sort preference is passed to the query as 1L for ascending or 0L for
            // descending.
            db.bookmarkQueries.getAllByBookId(bookId, if (sort) 1L else 0L).executeAsList().map { bookmark ->
                bookmark.toDao()
            }.let {
                Success(it)
            }.dispatch()
        }

        data class Success(val bookmarks: List<BookmarkDao>): Action
    }

    /**
     * Describes one library query. The filter and sort fields map onto the SQL parameters in
     * FetchUserLibrary. isUserRefresh only decides whether the API is called.
     */
    data class LibraryFilters(
        val isUserRefresh: Boolean = false,
        val runtimeFilter: RuntimeFilter? = null,
        val storageFilter: StorageFilters = StorageFilters.ALL,
        val progressFilter: ProgressFilters = ProgressFilters.ALL,
        val seriesFilter: String? = null,
        val searchValue: String? = null,
        val isAsc: Boolean = false,
        val librarySort: LibrarySort = LibrarySort.RECENT,
    ) {
        /**
         * Only the five narrowing filters count. isAsc, librarySort and isUserRefresh can take any
         * value in the default state.
         */
        fun isInDefaultState(): Boolean {
            return storageFilter == StorageFilters.ALL &&
                searchValue == null &&
                progressFilter == ProgressFilters.ALL &&
                seriesFilter == null &&
                runtimeFilter == null
        }
    }

    /**
     * Shows the library from the database at once. When a refresh is needed it then adds books the
     * API knows but the database lacks, and shows the library again.
     */
    class FetchUserLibrary(val libraryFilters: LibraryFilters) : Request {

        /**
         * ownedUserBooks is the filtered, sorted list limited to audiobook products. allUserBooks
         * is every book of the user, unfiltered.
         */
        data class Success(
            val ownedUserBooks: List<BookDao>,
            val allUserBooks: List<BookDao>,
            val libraryFilters: LibraryFilters,
            val isFinishedLoading: Boolean
        ) : Action

        /**
         * Dispatch order is: the database result, an optional Failure, the database result again,
         * and a credits request. The last three happen only when pulling from the API.
         */
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws if no state is available.
            val currentState = state(null)!!
            // If there is no user, nothing to do just return
            if (currentState.userState.currentUser == null) {
                return
            }

            // The API is used on an explicit user refresh, or while the library has not yet been
            // refreshed.
            val shouldPullFromApi =
                libraryFilters.isUserRefresh || !currentState.userLibrary.isRefreshed
            // Fetch books from DB
            val action = fetchUserLibraryFromDB(db, currentState, !shouldPullFromApi)
            // isFinishedLoading is false when an API pull follows, so the first result can be
            // treated as provisional.
            dispatch(action)
            // Save user sort preferences
            persistFiltersLibrary(db, currentState, libraryFilters)

            // If a refresh is needed pull the library from the api, else the
            // data already dispatched from the db is enough
            if (shouldPullFromApi) {
                // Repeats the user check at the top of the method.
                check(currentState.userState.currentUser != null) {
                    "A user must be logged in, in order to fetch library." +
                        " No user state set"
                }
                // SKUs already stored for this user, used to work out which API books are new.
                val userBooks = db.bookQueries.fetchAllUserBookSKUs(
                    currentState.userState.currentUser!!.id
                ).executeAsList()

                // The API result is checked after the first database dispatch, so the first
                // dispatch does not wait for this call.
                val responseResult = api.library()
                var errorDispatch: Failure? = null
                when (responseResult) {
                    is Ok -> {
                        // Transform response list into hashmap - sku & book response
                        val apiMap = responseResult.value.associateBy { it.sku }

                        val apiBooks = responseResult.value.map { it.sku }
                        // Only new SKUs are saved, and books already stored are not updated from
                        // the response. For example, API {A, B, C} and database {A} saves B and C.
                        val missingBooks = (apiBooks).subtract(userBooks.toSet())
                        // Each book is saved in its own transaction, so a failure on one does not
                        // undo books saved before it.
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
                // An API error is reported, but the library is still re-read and the credit
                // request still sent.
                errorDispatch?.let { dispatch(it) }

                // Second database read, marked as finished loading. It now includes any books just
                // saved.
                val successDisptach = fetchUserLibraryFromDB(db, currentState, true)
                dispatch(successDisptach)

                // Make api call to get credits
                dispatch(UserRequest.FetchNumberOfCredits())
            }
        }

        /**
         * Stores the sort direction, sort field, and the storage, runtime and progress filters on
         * the user record. It writes only when at least one of them differs from the current user.
         * Series and search filters are never stored.
         */
        private suspend fun persistFiltersLibrary(
            db: BlackstoneDB,
            state: AppState,
            libraryFilters: LibraryFilters
        ) {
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

        /**
         * Runs the ascending or descending filtered query and a separate unfiltered query for
         * every user book. Books are marked active with `isActive`.
         */
        private fun fetchUserLibraryFromDB(
            db: BlackstoneDB,
            state: AppState,
            isFinishedLoading: Boolean
        ): Success {
            // Both branches pass identical parameters. Only the query, and with it the sort
            // direction, differs.
            val bookQuery = when (libraryFilters.isAsc) {
                true -> db.bookQueries.fetchAllAscendingWithFilters(
                    userId = checkNotNull(state.userState.currentUser?.id),
                    downloadState = (libraryFilters.storageFilter).toSqlFilter(),
                    seriesFilter = libraryFilters.seriesFilter,
                    notStartedFilter = libraryFilters.progressFilter == ProgressFilters.NOT_STARTED,
                    finishedFilter = libraryFilters.progressFilter.toSqlFilter(),
                    runtimeFilterMin = libraryFilters.runtimeFilter?.minPlayTime,
                    runtimeFilterHigh = libraryFilters.runtimeFilter?.maxPlayTime,
                    searchStr = libraryFilters.searchValue?.run { "%$this%" },
                    activeBookId = state.userState.currentUser?.activeBookId ?: -1,
                    sortField = libraryFilters.librarySort.name.lowercase()
                )
                false -> db.bookQueries.fetchAllDescendingWithFilters(
                    userId = checkNotNull(state.userState.currentUser?.id),
                    downloadState = (libraryFilters.storageFilter).toSqlFilter(),
                    seriesFilter = libraryFilters.seriesFilter,
                    notStartedFilter = libraryFilters.progressFilter == ProgressFilters.NOT_STARTED,
                    finishedFilter = libraryFilters.progressFilter.toSqlFilter(),
                    runtimeFilterMin = libraryFilters.runtimeFilter?.minPlayTime,
                    runtimeFilterHigh = libraryFilters.runtimeFilter?.maxPlayTime,
                    searchStr = libraryFilters.searchValue?.run { "%$this%" },
                    activeBookId = state.userState.currentUser?.activeBookId ?: -1,
                    sortField = libraryFilters.librarySort.name.lowercase()
                )
            }
            // Each row is mapped together with whether it is the active or downloading book.
            val books = bookQuery.executeAsList()
                .map { it.mapToBookDao(it.isActive(state)) }

            // This unfiltered list becomes allUserBooks in Success. The requests that mark books
            // finished or not started look books up in that list.
            val bookSeries = db.bookQueries.getAllBooksByUserId(
                userId = state.userState.currentUser!!.id
            )
                .executeAsList()
                .map { it.mapToBookDao(it.isActive(state)) }

            // Only the filtered list is reduced to books whose active product is an AudioBook.
            return Success(
                books.filter { it.activeProduct is AudioBook },
                bookSeries,
                libraryFilters,
                isFinishedLoading
            )
        }

        // A book is active if it is the user's active book or the one being downloaded
        private fun Book.isActive(state: AppState): Boolean {
            // Example: activeBookId 5 and downloading book id 9. Rows 5 and 9 are active and all
            // others are not. With no user and no download, every row is false.
            val activeBookId = state.userState.currentUser?.activeBookId
            val activeUserBook = activeBookId?.let { id == it }
            val activeDownloadBook = state.activeBooks.downloadingBook.book?.let {
                id == it.id
            }

            return (activeUserBook ?: false) || (activeDownloadBook ?: false)
        }

        /**
         * Saves one book from the API response as a new database row for the current user.
         */
        private suspend fun userBookTransaction(
            libraryMap: Map<String, LibraryBookResponse>,
            sku: String,
            appState: AppState,
            db: BlackstoneDB,
        ) {
            // An sku missing from the map saves nothing and returns without error.
            val model = libraryMap.get(sku) ?: return
            // Throws if the user is no longer set.
            val dbBook = model.mapToDbBook(appState.userState.currentUser!!.id)
            dbBook.save(db)
        }

        data class Failure(override val message: Message) : MessageAction
    }

    /**
     * Loads all customer reviews for a book from the API and tags them with the about-screen type.
     */
    class FetchUserReviews(private val bookId: String, private val aboutBookType: AboutBookType) : Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val result = api.fetchAllReviews(bookId)

            // Exactly one of Success or Failure is dispatched. Nothing is read from or written to
            // the database.
            val action = when (result) {
                is Ok -> {
                    val customerReviews = result.value.reviews.map {
                        it.toDao()
                    }
                    Success(customerReviews, aboutBookType)
                }
                is Err -> Failure(result.error.defaultErrorHandler())
            }

            dispatch(action)
        }

        data class Success(val customerReviews: List<CustomerReviewDao>, val aboutBookType: AboutBookType) : Action
        data class Failure(override val message: Message) : MessageAction
    }

    /**
     * Sets or clears the finished flag on a set of books, then reloads the library with the last
     * filter configuration.
     */
    class MarkBookFinished(
        private var books: HashSet<Long>,
        private val isFinished: Boolean,
    ) :
        Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState: AppState = state(null)!!
            // An empty set means the library selection is used instead, and that selection is
            // cleared.
            if (books.isEmpty()) {
                books = getBookIdsFromLibrarySelection(appState)
                dispatch(ClearLibrarySelection)
            }
            // Fresh state is read here. Ids that are not in the loaded library are ignored, and
            // each matching book gets its own update statement.
            state(null)!!.userLibrary.allUserBooks.filter { book ->
                books.contains(book.id)
            }.let { lBooks ->
                lBooks.forEach { book ->
                    db.bookQueries.updateFinishedStatus(isFinished, book.id)
                }
            }
            // The reload brings the changed flags back into the displayed library.
            dispatch(FetchUserLibrary(state(null)!!.userLibrary.lastFilterConfig))
        }
    }

    /**
     * Resets books to not started. It clears the finished flag and the resume track, position and
     * date, and removes a reset book from playback if it is playing.
     */
    class MarkBookNotStarted(private var books: HashSet<Long>) :
        Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState: AppState = state(null)!!
            // Same selection rule as MarkBookFinished: no ids means the library selection is used
            // and then cleared.
            if (books.isEmpty()) {
                books = getBookIdsFromLibrarySelection(appState)
                dispatch(ClearLibrarySelection)
            }
            // With no playing book, -1L is looked up, which normally matches no selected id.
            if (books.contains(appState.activeBooks.playingBook.book?.id ?: -1L)) {
                // The user's active book is cleared in the database before RemovePlayingBook is
                // dispatched.
                db.userQueries.updateActiveBook(null, appState.userState.currentUser!!.id)
                dispatch(RemovePlayingBook)
            }
            // Clears finished state and the resume track, position and date for each selected book
            // that is in the loaded library.
            val updatedBooks = appState.userLibrary.allUserBooks
                .filter { book -> books.contains(book.id) }
                .map { book ->
                    book.copy(
                        isFinished = false, resumeTrackId = null, resumeTrackPos = PlayTime(0L), resumeDate = null
                    ).also { it.updateBookInDb(db) }
                }
            // Success carries the updated daos and the whole id set, including ids that were not
            // found in the library.
            dispatch(Success(updatedBooks, books))
        }

        object RemovePlayingBook : Action
        data class Success(val books: List<BookDao>, val bookIds: HashSet<Long>) : Action

    }

    /**
     * Deletes bookmarks by id, in one query, and reports the ids that were removed.
     */
    class RemoveBookmarks(
        private var bookmarkIds: List<Long> = emptyList()
    ) : Request {

        data class Success(val bookmarks: List<Long>) : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Without explicit ids, remove the bookmarks selected on the playing book
            if (bookmarkIds.isEmpty()) {
                // With no state or no selected bookmarks this gives an empty list, which is still
                // passed to the delete call and to Success.
                bookmarkIds = state(null)?.activeBooks?.playingBook?.bookmarkState?.bookmarks
                    ?.filter { it.isSelected }
                    ?.map { it.id }
                    .orEmpty()
            }

            db.bookmarkQueries.delete(bookmarkIds)
            dispatch(Success(bookmarkIds))
        }

    }

    /**
     * Request to write the current playing positions to the DB
     */
    class SavePlayPosition(
        val position: PlayTime,
        val trackId: String,
        val bookId: Long
    ) : Request {

        /**
         * @param bookId  The book which the playPosition was updated on
         * @param playProgress The updated global play position
         */
        data class Success(val bookId: Long, val playProgress: GlobalPlayProgress) : Action

        /**
         * Nothing is written or dispatched when the book-wide position cannot be calculated.
         */
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws if no state is available.
            val state = state(null) ?: error("State should not be null")
            // The calculation reads the playing book from state, while the update targets the
            // bookId given to the request.
            val playProgress = calculateTotalPlayPos(state.activeBooks.playingBook) ?: return
            // The resume time is the current time, and the book-wide position is stored alongside
            // the track position.
            db.bookQueries.updatePlayingBookPlayPosition(
                resumeTrackId = trackId,
                resumeTrackPos = position,
                resumeDate = DateTime.now(),
                totalDurationToTrackPos = playProgress.bookPlayPosition,
                id = bookId
            )

            dispatch(Success(bookId, playProgress))
        }

        /**
         * Calculates the accurate global play position based on the [ActiveBook] state
         */
        private fun calculateTotalPlayPos(activeBook: ActiveBook): GlobalPlayProgress? {
            // Returns null when there is no playing book, or when trackId is not in its track
            // list.
            val book = activeBook.book
            val bookRuntime: PlayTime = book?.runtime ?: return null

            // Find the current track to get it's sortOrder
            val currentTrack = activeBook.trackListState.tracks.firstOrNull { it.id == trackId }
            // sortOrder counts from 1, so the first track gives index 0.
            val currentTrackIndex = currentTrack?.sortOrder?.minus(1) ?: return null

            // The index tells how many tracks from the start of the list precede the current one.
            // This assumes list order follows sortOrder.
            return when (currentTrackIndex) {
                // On the first track the position within the track is already the position in the
                // book.
                0 -> GlobalPlayProgress(
                    bookRuntime,
                    position, position.div(bookRuntime).toFloat()
                )

                else -> {
                    // Find the total runtime of all tracks before the current playing track
                    val previousTrackRuntime =
                        activeBook.trackListState.tracks
                            .take(currentTrackIndex)
                            .map { it.runtime }
                            .reduceOrNull { acc: PlayTime, playTime: PlayTime ->
                                playTime.plus(acc)
                            } ?: return null
                    // The book play progress in percent
                    val totalPercent = previousTrackRuntime.plus(position).div(bookRuntime)

                    // Example: earlier tracks of 600s and 900s and a position of 120s on the third
                    // track give a book position of 1620s. The fraction is 1620s divided by the
                    // book runtime.
                    GlobalPlayProgress(
                        bookRuntime,
                        previousTrackRuntime.plus(position),
                        totalPercent.toFloat()
                    )
                }
            }
        }
    }

    /**
     * Makes a book from the user's library the playing book. It loads its bookmarks and tracks and
     * then refreshes the library unless called at app start.
     */
    class SetActiveBook(
        private val sku: String,
        private val isAppBoot: Boolean = false,
    ) : Request {
        /**
         * Throws when no user is logged in or the sku is not stored for that user.
         */
        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>,
        ) {
            val appState = state(null)!!
            val currentUserState = appState.userState
            val currentUser = currentUserState.currentUser
                ?: error("A user must be logged in")

            // The book is mapped as active before the request finishes.
            val book = db.bookQueries
                .fetchByBookSKU(sku, currentUser.id)
                .executeAsOneOrNull()
                ?.mapToBookDao(true)
                ?: error("The SKU must exist in the user's library")

            val activePlayingSku =
                appState.activeBooks.playingBook.book?.activeProduct?.sku

            // This return also skips the library refresh at the end.
            if (activePlayingSku == sku) {
                return // We are already playing this book
            }

            // A preorder cannot play. The message shows the release date, or "N/A" when none is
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
                // May start a download before the book is even shown as playing.
                checkUserSetAutomaticDownloadPreference(appState, dispatch, book)

                // The book is shown first, before the track list is loaded.
                dispatch(SuccessBook(book))

                val bookmarks = fetchBookmarks(currentUser, db, book)
                // Uses the stored tracks when any exist, otherwise fetches them from the API and
                // stores them.
                val result = fetchTrackList(book.activeProduct.sku, book.id, api, db)

                val action: Action = when (result) {
                    // Successfully got the list of tracks
                    is Ok -> {
                        // The user's active book is only updated in the database when the track
                        // list was obtained.
                        db.userQueries.updateActiveBook(book.id, currentUser.id) // Set the book active in the user's database record
                        Success(result.value, bookmarks)
                    }
                    is Err -> Failure(result.error.defaultErrorHandler())
                }
                dispatch(action)
            }

            // At app start the library refresh is skipped. In every other case, including after a
            // preorder Failure or a track-list error, it runs.
            if (isAppBoot) return

            dispatch(FetchUserLibrary(appState.userLibrary.lastFilterConfig))
        }

        /**
         * Starts a download of this sku only when the user opted into automatic downloads and the
         * book is not yet downloaded.
         */
        private suspend fun checkUserSetAutomaticDownloadPreference(
            state: AppState,
            dispatch: suspend (Action) -> Unit,
            book: BookDao,
        ) {
            val user = state.userState.currentUser!!
            if (user.automaticallyStartDownload && book.downloadState == DownloadState.NOT_DOWNLOADED) {
                dispatch(DownloaderRequest.StartDownload(sku))
            }
        }

        /**
         * Reads the book's bookmarks from the database in the user's preferred order.
         */
        private fun fetchBookmarks(
            currentUser: CurrentUserState,
            db: BlackstoneDB,
            book: BookDao,
        ): List<BookmarkDao> {
            // The query takes the sort order as a SQL boolean (1 = ascending)
            val sortAsc = if (currentUser.isBookmarkCreatedAtSortAsc) 1L else 0L
            return db.bookmarkQueries.getAllByBookId(book.id, sortAsc).executeAsList().map { it.toDao() }
        }

        /**
         * Carries the book's track list and bookmarks.
         */
        data class Success(
            val trackList: List<TrackDao>,
            val bookmarks: List<BookmarkDao>,
        ) : Action

        data class SuccessBook(val bookData: BookDao) : Action

        data class Failure(override val message: Message) : MessageAction
    }

    /**
     * Sends the current position to the API so other devices can offer to sync to it. The track is
     * identified by name and the book by its catalog id.
     */
    class SetAudioSyncData(
        val position: PlayTime,
        val trackId: String,
        val bookId: Long
    ) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Missing state, user, track name or library entry ends the request without any
            // dispatch.
            val appState = state(null) ?: return
            val currentUser = appState.userState.currentUser ?: return

            val deviceName = appState.platformState.deviceName
            // The track name is taken from the database tracks of the book, not from the playing
            // book's state.
            val trackName =
                db.trackQueries.getAllForBook(bookId).executeAsList().find { it.id == trackId }?.name
            // Look up the book's catalog id in the user library.
            val catalogBookId = appState.userLibrary.allUserBooks.find { it.id == bookId }?.bookId ?: return

            // Send Sync Request.
            val request =
                trackName?.let {
                    // The position is sent as seconds in a float, alongside this device's name.
                    SyncLocationRequest(
                        trackName,
                        position.toSecondFloat(),
                        catalogBookId,
                        deviceName
                    )
                } ?: return
            val result = api.setSyncLocation(request)

            // Both outcomes dispatch a data-less object, so no error message reaches the user.
            when (result) {
                is Ok -> {
                    dispatch(Success)
                }
                is Err -> {
                    dispatch(Failure)
                }
            }
        }

        object Success : Action

        object Failure : Action
    }

    /**
     * Submits the user's review of a book. Demo accounts are refused with a message and the API is
     * not called.
     */
    class SubmitUserReview(
        private val bookId: String,
        private val bookTitle: String,
        private val reviewDao: CustomerReviewDao,
        val aboutBookType: AboutBookType
    ) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws when no state or no user is available.
            val appState = state(null)!!
            val currentUser = appState.userState.currentUser!!

            if (currentUser.isDemoAccount) {
                val action = Failure(Message.CannotReviewFromDemoAccount, aboutBookType)
                dispatch(action)
                return
            }
            // The dao's fields are copied one to one into the request body.
            val request = reviewDao.mapToCustomerReviewRequest()
            val userReviewResult = api.setUserReview(bookId, request)

            val action: Action = when (userReviewResult) {
                is Ok -> Success(bookId, reviewDao, aboutBookType)
                is Err -> Failure(userReviewResult.error.defaultErrorHandler(), aboutBookType)
            }

            dispatch(action)

            // Only a successful submission is followed by the confirmation message naming the book
            // title.
            if (action !is Success) return

            dispatch(SuccessMessage(Message.SubmitReviewSuccess(bookTitle), aboutBookType))
        }

        data class Success(
            val bookId: String,
            val customerReviews: CustomerReviewDao,
            val aboutBookType: AboutBookType
        ) : Action

        data class SuccessMessage(
            override val message: Message.SubmitReviewSuccess,
            val aboutBookType: AboutBookType
        ) : MessageAction

        data class Failure(override val message: Message, val aboutBookType: AboutBookType) :
            MessageAction

        private fun CustomerReviewDao.mapToCustomerReviewRequest() = CustomerReviewRequest(
            nickname = nickname,
            title = title,
            detail = detail,
            overallPerformance = overallPerformance,
            narration = narration,
            story = story
        )
    }

    /**
     * Saves a note on a bookmark. When no id is given, it picks one from the playing book's
     * bookmark list.
     */
    class UpdateBookmarkNote(
        private val note: String,
        private var bookmarkId: Long? = null
    ) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Without an id, the last or first bookmark is used, following the user's created-at sort order.
            bookmarkId = bookmarkId ?: state(null)!!
                .run {
                    // Throws NoSuchElementException when the playing book has no bookmarks, and
                    // throws if no user is set.
                    val sortAsc = userState.currentUser!!.isBookmarkCreatedAtSortAsc
                    state(null)!!.activeBooks.playingBook.bookmarkState.bookmarks
                        .run { if (sortAsc) last().id else first().id }
                }

            // The chosen id is stored in the field, so running this request again reuses the same
            // bookmark.
            db.bookmarkQueries.updateNote(note, bookmarkId!!)

            dispatch(Success(bookmarkId!!, note))
        }

        data class Success(val bookmarkId: Long, val note: String) : Action
    }
}

/**
 * Returns a book's tracks, preferring the database copy. Only when no tracks are stored does it
 * fetch them from the API and save them under bookDbId.
 */
suspend fun fetchTrackList(
    sku: String,
    bookDbId: Long,
    api: RestApi,
    db: BlackstoneDB,
): Result<List<TrackDao>, ApiError> {

    val cachedTracks = db.trackQueries.getAllForBook(bookDbId)
        .executeAsList()

    // Any stored track counts as a complete list, and the API is not called.
    if(cachedTracks.isNotEmpty()) {
        return Ok(cachedTracks.map { track -> track.toDao() })
    }

    // An API error is returned as is, and nothing is written.
    val response = api.fetchTrackList(sku).getOrElse {
        return Err(it)
    }

    // All fetched tracks are saved within one transaction, in the order the response lists them.
    val tracks = db.transactionWithResult {
        response.values.map { model ->
            model.toDbTrack(bookDbId).save(db)
        }
    }

    // The daos are built from the rows returned by save.
    val result = tracks.map { dbTrack ->
        dbTrack.toDao()
    }

    return Ok(result)
}
