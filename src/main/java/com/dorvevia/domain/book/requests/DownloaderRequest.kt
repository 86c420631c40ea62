package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.downloadUrl
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class DownloaderRequest {
    class ResumeUnfinishedDownload : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<StartDownload> {
            return resumeUnfinishedDownloadFlow(state, db)
        }

    }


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
        ): Flow<Action> = startDownloadFlow(extras, state, this, db, downloader, api)

        data class SetBookSuccess(val book: BookDao) : Action
        data class SetTracklistSuccess(val trackList: List<TrackDao>) : Action
        data class StartSuccess(val newDownloadBook: BookDao) : Action
        data class Failure(override val message: Message) : MessageAction


        /**
         * Declared on FlowCollector so it can emit actions into the calling flow.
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
            // Requires a current AppState and a signed-in user; either `!!` throws otherwise,
            // before any settings change or emit.
            val currentUser = state(null)!!.userState.currentUser!!

            val settings = DownloadSettings(
                sessionId = sessionId,
                storeCode = storeCode,
                allowCellularDownload = currentUser.cellDownloadsAllowed || forceOverCell
            )

            // Settings are applied before any download is queued, so queued tracks use this
            // session, store code and cellular rule.
            fileDownloader.setDownloadSettings(settings)

            emit(SetBookSuccess(book))


            val playingBook = state(null)!!.activeBooks.playingBook.book

            // A book that is already playing takes a separate path and returns early, so its track
            // list is never fetched here.
            if (playingBook?.id == book.id) {
                // 10000 ms is 10 seconds; if it runs longer, withTimeout cancels the block and
                // throws TimeoutCancellationException.
                withTimeout(10000L) {
                    // The outer collector is passed in so the timed block can emit into this same
                    // flow.
                    startAudioDownloadTimeout(state, this@startAudioDownload, this@StartDownload, book, apiUrl, fileDownloader)
                }
                return
            }


            // On Err this returns quietly after SetBookSuccess, with no tracklist action emitted.
            val trackList = when (val result = fetchTrackList(sku, book.id, api, db)) {
                is Ok -> result.value
                is Err -> return
            }

            emit(SetTracklistSuccess(trackList))
            // Queue only the tracks that are not fully downloaded yet
            val list = trackList.filter { it.downloadState != DownloadState.FINISHED }.map { it.mapToDownloadable(book, trackList, apiUrl) }


            // Queueing runs on the main dispatcher.
            if (trackList.isNotEmpty()) withContext(Dispatchers.Main) { downloadTask(fileDownloader, list) }

            Ok(Unit)
        }

        /**
         * Every track of a book shares one directory named by sku. The Meta track count is the
         * full list size, finished tracks included: 10 tracks with 3 finished queue 7, each
         * reporting 10.
         */
        internal fun TrackDao.mapToDownloadable(book: BookDao, trackList: List<TrackDao>, apiUrl: String) = Downloadable(
            url = downloadUrl(this, sku, apiUrl),
            name = name,
            directoryName = sku,
            mediaMetadata = Meta(
                id, sku, book.title, trackList.size, sortOrder
            ),
            md5 = md5
        )

    }

    class UpdateBookDownloadState(val id: Long, val downloadState: DownloadState) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<BookRequest.FetchUserLibrary> = updateBookDownloadStateFlow(state, this, extras, db)
    }


    class RefreshTrackList(internal val sku: String) : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = refreshTrackListFlow(state, downloader, db, this, api)


        data class Success(val tracks: List<TrackDao>) : Action
        data class Failure(override val message: Message) : MessageAction
        object Removed : Action
    }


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
        ): Flow<Action> = updateTrackStateFlow(extras, state, this, db)

        data class Success(
            val id: Long,
            val newTracks: Map<String, TrackDao>,
            val progress: Float
        ) : Action
    }

    class StopDownload : DownloadDispatch {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            downloader: FileDownloader,
            api: RestApi,
            db: BlackstoneDB,
            extras: Map<String, Any?>,
        ): Flow<Action> = stopDownloadFlow(state)

    }

}
