package com.dorvevia.domain.book.requests

import co.touchlab.kermit.Logger
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.updateBookInDb
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.services.FileDownloader
import com.russhwolf.settings.Settings
import kotlinx.coroutines.flow.FlowCollector

internal class ExecuteFlowLambda(
    private val extras: Map<String, Any>,
    private val state: suspend (((Action) -> Boolean)?) -> AppState?,
    private val download: DownloaderRequest.StartDownload,
    private val db: BlackstoneDB,
    private val downloader: FileDownloader,
    private val api: RestApi,
) {
    suspend operator fun invoke(collector: FlowCollector<Action>) {
        // A missing key or a value of another type throws here, before anything is emitted.
        val reachability = extras["NETWORK_REACHABILITY"] as NetworkReachability
        val settings = extras["SETTINGS_MANAGER"] as Settings
        val apiUrl = extras["api_url"] as String

        // Reads the whole state with no action filter; a null state throws.
        val appState = state(null)!!
        val book = appState.userLibrary.allUserBooks.firstOrNull {
            it.activeProduct.sku == download.sku
        }
        val user = appState.userState.currentUser
        if (book != null) {
            if (user != null) {
                val activeBook = appState.activeBooks.downloadingBook.book
                // Another book already downloading blocks this request unless it is the same book
                // or forceStartNewBook is set.
                if (activeBook == null || activeBook.id == book.id || download.forceStartNewBook) {
                    if (!book.activeProduct.isPreorder) {
                        // A metered network blocks the download only when neither the request nor
                        // the user allows cellular downloads.
                        if (reachability.isNetworkMetered && !download.forceOverCell && !user.cellDownloadsAllowed) {
                            val message: Message = Message.CannotDownloadOverCellNetwork(book.title, download.sku)
                            collector.emit(DownloaderRequest.StartDownload.Failure(message))
                        } else {
                            // StartSuccess is emitted and the book is saved as DOWNLOADING before
                            // any file transfer begins.
                            collector.emit(DownloaderRequest.StartDownload.StartSuccess(book))
                            val updatedBook = book.copy(downloadState = DownloadState.DOWNLOADING)
                            updatedBook.updateBookInDb(db)
                            val storeCode = appState.platformState.storeCode
                            // A session id must already be stored; a missing one throws.
                            val sessionId = settings.getStringOrNull("SESSION_ID")!!
                            with(download) {
                                collector.startAudioDownload(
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
                        }
                    } else {
                        collector.emit(DownloaderRequest.StartDownload.Failure(Message.PreorderDownload(book)))
                    }
                } else {
                    collector.emit(DownloaderRequest.StartDownload.Failure(Message.BookAlreadyDownloading(activeBook.title, download.sku)))
                }
            } else {
                // A missing user is treated as a programming error and throws
                // IllegalStateException.
                error("There must be an active user in order to start a download")
            }
        } else {
            // Only logs, so the collector receives no action for an unknown sku.
            Logger.e { "The book: ${download.sku} should be in the user's library when making a download request" }
        }
    }
}
