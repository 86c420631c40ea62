/*
 * Deletes the downloaded audio of a set of books as a file request that returns a flow of actions.
 * DeleteAllSelectedBooksData uses the ids it was given, or the library selection when none were
 * given. It stops downloads and detaches the player if an affected book is active, removes the
 * files, resets download state in the database, then asks for the library to be fetched again.
 */
package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.actions.ClearLibrarySelection
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.FileRequest
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.FileManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FileManagementRequest {
    // Delete Selected Books
    class DeleteAllSelectedBooksData(var bookIds: HashSet<Long> = HashSet()) : FileRequest {
        object ActiveBookTracklistToNotDownloaded : Action
        data class Success(val bookIds: HashSet<Long>) : Action

        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            db: BlackstoneDB,
            fileManager: FileManager,
            downloader: FileDownloader,
            extras: Map<String, Any>
        ): Flow<Action> = flow {
            // One snapshot is read up front, and every later step uses it, so state changed by the
            // actions emitted below is not seen here.
            val currentState = state(null)
            // The cast throws if the "api_url" extra is missing or is not a String.
            val apiUrl = extras["api_url"] as String

            if (bookIds.isEmpty()) {
                // Reassigning the field lets the helpers and the Success action see the resolved
                // ids.
                bookIds = getBookIdsFromLibrarySelection(currentState)
            }
            val activeDownloadingBook = currentState.activeBooks.downloadingBook.book

            // Clean up download service for active book before deleting
            if (bookIds.contains(activeDownloadingBook?.id)) {
                // This stops every download, not only the one belonging to a deleted book.
                downloader.stopAll()
            }
            // Delete from player
            val activePlayingBook = currentState.activeBooks.playingBook.book

            // With no active book the id is null, so this check is false.
            if (bookIds.contains(activePlayingBook?.id)) {
                emit(ActiveBookTracklistToNotDownloaded)
            }

            emit(ClearLibrarySelection)
            deleteBookData(currentState, fileManager, db, apiUrl)
            // The reset runs for every id, including books that had no tracks and whose files were
            // skipped.
            updateAllTrackStatesInDB(db)
            emit(BookRequest.FetchUserLibrary(currentState.userLibrary.lastFilterConfig))
            emit(Success(bookIds))
        }

        private suspend fun updateAllTrackStatesInDB(db: BlackstoneDB) {
            bookIds.forEach { id ->
                db.trackQueries.setAllForBookToNotDownloaded(id)
                db.bookQueries.updateBookDownloadState(id = id, downloadState = DownloadState.NOT_DOWNLOADED)
                db.bookQueries.updateDownloadProgress(id = id, downloadProgress = 0)
            }
        }

        private fun deleteBookData(
            currentState: AppState,
            fileManager: FileManager,
            db: BlackstoneDB,
            apiUrl: String
        ) {
            // Only books present in allUserBooks are handled, and books with no stored tracks are
            // dropped.
            currentState.userLibrary.allUserBooks.filter { book ->
                bookIds.contains(book.id)
            }.map { book ->
                Pair(db.trackQueries.getAllForBook(book.id).executeAsList(), book.activeProduct)
            }.filter {
                it.first.isNotEmpty()
            }.forEach {
                val bookSku = it.second.sku

                fileManager.deleteAudioFiles(
                    bookSku,
                    apiUrl,
                    tracks = it.first.filter {
                        // Only tracks marked as downloaded are passed on for file removal.
                        it.isDownloaded
                    }.map { track ->
                        track.toDao()
                    }
                )
            }
        }
    }
}

// Ids of the audio books currently selected in the user library
fun getBookIdsFromLibrarySelection(currentState: AppState): HashSet<Long> {
    // The selection comes from audioBooks, a different list from the allUserBooks list that
    // deleteBookData filters.
    return currentState.userLibrary.audioBooks.filter {
        it.isSelected
    }.map { it.id }.toHashSet()
}
