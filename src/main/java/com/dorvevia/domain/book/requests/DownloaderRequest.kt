/*
 * Download actions for a user's book library. Each nested class implements DownloadDispatch: its
 * execute receives a state reader, the file downloader, the REST api, the database and an extras
 * map, and returns a Flow of actions. ResumeUnfinishedDownload finds a book left in DOWNLOADING in
 * the database and emits StartDownload for it. StartDownload checks its preconditions, marks the
 * book DOWNLOADING, gets the track list and enqueues the tracks not yet finished. UpdateTrackState
 * recomputes progress and emits UpdateBookDownloadState at 100%, which in turn emits
 * FetchUserLibrary. The extras keys are cast unchecked, so a missing or mistyped entry fails the
 * flow.
 */
package com.dorvevia.domain.book.requests

import co.touchlab.kermit.Logger
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.updateBookInDb
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.downloadUrl
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.DownloadDispatch
import com.dorvevia.services.DownloadSettings
import com.dorvevia.services.Downloadable
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.Meta
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Only groups the nested request classes; it holds no state of its own.
 */
class DownloaderRequest {
    /**
     * Emits at most one StartDownload, and nothing when no book of the current user is in
     * DOWNLOADING.
     */
    class ResumeUnfinishedDownload : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<StartDownload> = flow {
            val currentState = state(null)
            val currentUser = currentState?.userState?.currentUser
            val currentUserId = currentUser?.id
            // With no logged-in user this throws IllegalStateException and the flow fails before
            // touching the database.
            checkNotNull(currentUserId) { "User ID must not be null inorder to resume downloads" }

            val allBooksForUser = withContext(Dispatchers.IO) {
                db.bookQueries.getAllBooksByUserId(currentUserId).executeAsList()
            }

            val unfInishedDownloads =
                allBooksForUser.filter { it.downloadState == DownloadState.DOWNLOADING }

            // Should not be possible to have more than 1 downloading download. But just in case this occurs, we will default to the first of the collection
            if (unfInishedDownloads.count() > 1) {
                Logger.e(
                    "There shouldn't be more than one reusable downloading books. This is an Illegal State. skus in this state: ${
                        unfInishedDownloads
                            .map { it.sku }
                    }"
                )
            }

            // The predicate repeats the filter above, so this is simply the first element. If two
            // books are DOWNLOADING, only the first in query order is resumed and the other keeps
            // its DOWNLOADING state.
            val unfInishedDownload = unfInishedDownloads.firstOrNull { it.downloadState == DownloadState.DOWNLOADING }

            if (unfInishedDownload != null) {
                emit(
                    DownloaderRequest.StartDownload(
                        sku = unfInishedDownload.sku
                    )
                )
            }
        }

    }


    /**
     * forceOverCell skips the metered-network refusal and also turns on metered downloading in
     * DownloadSettings. forceStartNewBook lets a download start while a different book is the
     * active download.
     */
    class StartDownload(
        val sku: String,
        internal val forceOverCell: Boolean = false,
        internal val forceStartNewBook: Boolean = false
    ) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = flow {
            // These unchecked casts throw if the key is absent or holds another type, so the
            // dispatcher must fill all three extras.
            val reachability = extras["NETWORK_REACHABILITY"] as NetworkReachability
            val settings = extras["SETTINGS_MANAGER"] as Settings
            val apiUrl = extras["api_url"] as String

            val appState = state(null)!!
            val book = appState.userLibrary.allUserBooks.firstOrNull {
                it.activeProduct.sku == sku
            }
            val user = appState.userState.currentUser
            if (book != null) {
                if (user != null) {
                    val activeBook = appState.activeBooks.downloadingBook.book
                    // For example, with active book id 5, a request for book 5 proceeds, which
                    // restarts the same book. A request for book 7 yields BookAlreadyDownloading
                    // unless forceStartNewBook is set.
                    if (activeBook == null || activeBook.id == book.id || forceStartNewBook) {
                        if (!book.activeProduct.isPreorder) {
                            // The request is refused only when all three hold. In that case
                            // nothing is written to the database and no downloader call is made.
                            if (reachability.isNetworkMetered && !forceOverCell && !user.cellDownloadsAllowed) {
                                val message: Message = Message.CannotDownloadOverCellNetwork(book.title, sku)
                                emit(DownloaderRequest.StartDownload.Failure(message))
                            } else {
                                // StartSuccess carries the book with its previous downloadState.
                                // The DOWNLOADING copy goes only to the database, and the
                                // unchanged book is passed on, which lets the Err path write the
                                // previous state back.
                                emit(DownloaderRequest.StartDownload.StartSuccess(book))
                                val updatedBook = book.copy(downloadState = DownloadState.DOWNLOADING)
                                updatedBook.updateBookInDb(db)
                                val storeCode = appState.platformState.storeCode
                                // A missing SESSION_ID throws here, after StartSuccess was emitted
                                // and DOWNLOADING was already stored.
                                val sessionId = settings.getStringOrNull("SESSION_ID")!!
                                startAudioDownload(
                                    downloader,
                                    state,
                                    storeCode,
                                    book,
                                    api,
                                    db,
                                    apiUrl,
                                    sessionId,
                                )
                            }
                        } else {
                            emit(DownloaderRequest.StartDownload.Failure(Message.PreorderDownload(book)))
                        }
                    } else {
                        emit(DownloaderRequest.StartDownload.Failure(Message.BookAlreadyDownloading(book.title, sku)))
                    }
                } else {
                    // Throws IllegalStateException, so the flow fails instead of emitting a
                    // Failure.
                    error("There must be an active user in order to start a download")
                }
            } else {
                // An unknown sku is only logged, and the flow completes without emitting anything.
                Logger.e { "The book: ${sku} should be in the user's library when making a download request" }
            }
        }

        data class SetBookSuccess(val book: BookDao) : Action
        data class SetTracklistSuccess(val trackList: List<TrackDao>) : Action
        data class StartSuccess(val newDownloadBook: BookDao) : Action
        data class Failure(override val message: Message) : MessageAction


        /**
         * This is an extension on the collector so that it can emit straight into the
         * StartDownload flow. If the book is the one now playing, it waits for the player's track
         * list. Otherwise it fetches the list and stores it through fetchTrackList.
         */
        internal suspend fun FlowCollector<Action>.startAudioDownload(
            fileDownloader: FileDownloader,
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            storeCode: String,
            book: BookDao,
            api: RestApi,
            db: BlackstoneDB,
            apiUrl: String,
            sessionId: String
        ) {
            // Reads fresh state; the `!!` throws if the user was logged out after the checks in
            // execute.
            val currentUser = state(null)!!.userState.currentUser!!

            val settings = DownloadSettings(
                sessionId = sessionId,
                storeCode = storeCode,
                downloadOnMeteredNetwork = currentUser.cellDownloadsAllowed || forceOverCell
            )

            // This mutates the shared downloader. It is set before either path below enqueues
            // anything.
            fileDownloader.downloadSettings = settings

            emit(SetBookSuccess(book))


            val playingBook = state(null)!!.activeBooks.playingBook.book

            if (playingBook?.id == book.id) {
                // Polls every 100 ms for up to 10 s, about 100 reads. If no tracks arrive in time,
                // withTimeout throws TimeoutCancellationException, which fails the flow with no
                // tracklist action emitted.
                withTimeout(10000L) {
                    // The outer collector is used so the timed block can emit into this same
                    // flow.
                    var trackList: List<TrackDao>

                    state(null)!!.activeBooks.playingBook.trackListState.run {
                        trackList = tracks
                    }
                    while (isActive && trackList.isEmpty()) {
                        delay(100)
                        trackList = state(null)!!.activeBooks.playingBook.trackListState.tracks
                    }
                    this@startAudioDownload.emit(DownloaderRequest.StartDownload.SetTracklistSuccess(trackList))

                    // Unlike the fetch path below, this path enqueues without calling stopAll
                    // first.
                    trackList.filter { it.downloadState != DownloadState.FINISHED }
                        .map { track ->
                            track.mapToDownloadable(book, trackList, apiUrl)
                        }.apply {
                            // Nothing is enqueued when every track is FINISHED.
                            if (isEmpty())
                                return@withTimeout
                        }.also {
                            withContext(Dispatchers.Main) {
                                fileDownloader.enqueue(it)
                            }
                        }
                }
                // Keeps the playing-book path from falling through to a network fetch.
                return
            }


            // On Err this restores the saved book, emits a failure and returns, with no tracklist action emitted.
            val trackList = when (val result = fetchTrackList(sku, book.id, api, db)) {
                is Ok -> result.value
                is Err -> {
                    book.updateBookInDb(db)
                    emit(DownloaderRequest.StartDownload.Failure(result.error.defaultErrorHandler()))
                    return
                }
            }

            // The tracklist is emitted even when every track is already FINISHED and nothing will
            // be enqueued.
            emit(SetTracklistSuccess(trackList))
            // Queue only the tracks that are not fully downloaded yet
            val list = trackList.filter { it.downloadState != DownloadState.FINISHED }.map { it.mapToDownloadable(book, trackList, apiUrl) }


            // stopAll runs only when there is something to enqueue, so if all tracks are finished,
            // current downloader work keeps running. Both calls run on the main dispatcher.
            if (list.isNotEmpty()) withContext(Dispatchers.Main) {
                fileDownloader.stopAll()
                fileDownloader.enqueue(list)
            }

            Ok(Unit)
        }

        /**
         * Each Downloadable takes its file name, id, sort order and md5 from the track. Meta also
         * records the total track count, for example 12 for every track of a 12-track book.
         */
        internal fun TrackDao.mapToDownloadable(book: BookDao, trackList: List<TrackDao>, apiUrl: String) = Downloadable(
            url = downloadUrl(sku, apiUrl),
            fileName = name,
            groupTag = sku,
            metaExtra = Meta(
                id, sku, book.title, trackList.size, sortOrder
            ),
            md5Hash = md5
        )

    }

    /**
     * Writes a book's download state and, on FINISHED, asks for the library to be reloaded.
     */
    class UpdateBookDownloadState(val id: Long, val downloadState: DownloadState) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<BookRequest.FetchUserLibrary> = flow {
            val stateVal = state(null)!!
            // The comparison is against the book now downloading in state, not the book with this
            // id. A request for another id is skipped whenever the downloading book already has
            // the same state.
            if (stateVal.activeBooks.downloadingBook.book?.downloadState == downloadState) {
                // No need for the update
                return@flow
            }

            (extras["BackgroundScope"] as CoroutineScope).launch {
                // Fire-and-forget: the flow does not wait for this write, so FetchUserLibrary may
                // be emitted before the row is updated.
                db.bookQueries.updateBookDownloadState(
                    downloadState = downloadState,
                    id = id,
                )
            }

            // Only FINISHED triggers a reload, using the library's last filter configuration;
            // other states emit nothing.
            if (downloadState == DownloadState.FINISHED) {
                val filterConfig = state(null)!!.userLibrary.lastFilterConfig
                emit(BookRequest.FetchUserLibrary(filterConfig))
            }
        }
    }


    /**
     * Throws away a book's stored tracks and fetches them again.
     */
    class RefreshTrackList(internal val sku: String) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = flow {
            // Missing state, library or book ends the flow silently, with no action emitted.
            val currentState = state(null) ?: return@flow
            val currentUserLibrary = currentState.userLibrary ?: return@flow
            val allUserBooks = currentUserLibrary.allUserBooks ?: return@flow
            val book = allUserBooks.find { it.activeProduct.sku == sku } ?: return@flow

            // if the refreshed book is the one currently downloading, stop all downloads first
            if (book.id == state(null)!!.activeBooks.downloadingBook.book?.id) {
                // stopAll halts all downloader work, not only this book's, before its track rows
                // are deleted.
                downloader.stopAll()
            }

            // Removed is emitted and the rows are deleted before the fetch, so on Err the book is
            // left without stored tracks and only Failure follows.
            emit(DownloaderRequest.RefreshTrackList.Removed)
            db.trackQueries.deleteAllForBook(book.id)

            when (val outcome = fetchTrackList(sku, book.id, api, db)) {
                is Ok -> emit(DownloaderRequest.RefreshTrackList.Success(outcome.value))
                is Err -> emit(DownloaderRequest.RefreshTrackList.Failure(outcome.error.defaultErrorHandler()))
            }
        }


        data class Success(val tracks: List<TrackDao>) : Action
        data class Failure(override val message: Message) : MessageAction
        object Removed : Action
    }


    /**
     * Applies a new download state to the given track ids and recomputes the downloading book's
     * progress.
     */
    class UpdateTrackState(
        internal val trackIds: List<String>,
        internal val downloadState: DownloadState
    ) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = flow {
            val backgroundScope: CoroutineScope = extras["BackgroundScope"] as CoroutineScope
            backgroundScope.launch {
                // Only FINISHED and NOT_DOWNLOADED reach the database, as a true or false flag.
                // Other states, such as DOWNLOADING, change only the emitted in-memory tracks.
                if (downloadState == DownloadState.FINISHED ||
                    downloadState == DownloadState.NOT_DOWNLOADED
                ) {
                    db.trackQueries.updateDownloadState(
                        isDownloaded = downloadState == DownloadState.FINISHED,
                        id = trackIds,
                    )
                }
            }

            val downloadingBook = state(null)!!.activeBooks.downloadingBook
            // With no downloading book, only the background database write happens.
            val book = downloadingBook.book ?: return@flow

            // The tracks come from the downloading book in state, so ids that belong to another
            // book simply match nothing.
            val tracks = downloadingBook.trackListState.tracks
                .map {
                    if (trackIds.contains(it.id)) {
                        it.copy(downloadState = downloadState)
                    } else {
                        it
                    }
                }
            val trackMap = tracks.associateBy { it.id }
            // With 10 tracks and 4 FINISHED, this gives 4 / 10 × 100 = 40f. An empty track list
            // gives 0 / 0 = NaN, which never equals 100f and is stored as 0 by toInt.
            val progress = (tracks.count { it.downloadState == DownloadState.FINISHED }
                .toFloat() / tracks.size)
                .times(100)

            val bookId = book.id

            // This is exactly 100f only when every track is FINISHED, since count / size is then
            // exactly 1.0f. UpdateBookDownloadState is emitted before Success.
            if (progress == 100f) {
                emit(
                    DownloaderRequest.UpdateBookDownloadState(
                        id = bookId,
                        downloadState = DownloadState.FINISHED
                    )
                )
            }

            emit(
                DownloaderRequest.UpdateTrackState.Success(
                    id = bookId,
                    newTracks = trackMap,
                    progress = progress
                )
            )

            // toInt truncates, so 2 of 3 finished, 66.67, is stored as 66.
            withContext(Dispatchers.IO) {
                db.bookQueries.updateDownloadProgress(
                    downloadProgress = progress.toInt(),
                    id = bookId,
                )
            }
        }

        data class Success(
            val id: Long,
            val newTracks: Map<String, TrackDao>,
            val progress: Float
        ) : Action
    }

    /**
     * Acts on the downloading book from state, else on the first library book still marked
     * DOWNLOADING, and does nothing if neither exists.
     */
    class StopDownload : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = flow {
            val stateVal = state(null)
            val book = stateVal?.activeBooks?.downloadingBook?.book
                ?: state(null)?.userLibrary
                    ?.allUserBooks
                    // Otherwise take the first library book that is still downloading.
                    ?.find { it.downloadState == DownloadState.DOWNLOADING }
                ?: return@flow
            // For DRM books a RefreshTrackList is also emitted, which stops the downloader if this
            // is the active download and refetches the tracks.
            if (book.activeProduct.hasDrm) {
                emit(DownloaderRequest.RefreshTrackList(book.activeProduct.sku))
            }
            // Every book that was found, DRM or not, gets a request to delete its data, passed as
            // a one-element set of its id.
            emit(FileManagementRequest.DeleteAllSelectedBooksData(listOf(book.id).toHashSet()))
        }

    }

}
