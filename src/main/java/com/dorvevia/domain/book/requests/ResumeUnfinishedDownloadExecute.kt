package com.dorvevia.domain.book.requests

import co.touchlab.kermit.Logger

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits at most one StartDownload, for the first stored DOWNLOADING book; emits nothing when none
 * exists. Throws IllegalStateException without a current user id.
 */
internal suspend fun FlowCollector<DownloaderRequest.StartDownload>.resumeUnfinishedDownloadExecute(
    state: suspend (predicate: ((Action) -> Boolean)?) -> AppState?,
    db: BlackstoneDB,
) {
    val currentState = state.invoke(null)
    val currentUser = currentState?.userState?.currentUser
    val currentUserId = currentUser?.id
    checkNotNull(currentUserId) { "User ID must not be null inorder to resume downloads" }

    // The query runs on Dispatchers.IO so the database read stays off the caller's dispatcher.
    val allBooksForUser = withContext(Dispatchers.IO) {
        db.bookQueries.getAllBooksByUserId(currentUserId).executeAsList()
    }

    val unfInishedDownloads =
        allBooksForUser.filter { it.downloadState == DownloadState.DOWNLOADING }

    // Should not be possible to have more than 1 downloading download. But just in case this occurs, we will default to the first of the collection
    if (unfInishedDownloads.count() > 1) {
        // Extra matches are only logged; they keep DOWNLOADING and are not resumed here.
        Logger.e(
            "There shouldn't be more than one reusable downloading books. This is an Illegal State. skus in this state: ${
                unfInishedDownloads
                    .map { it.sku }
            }"
        )
    }

    val unfInishedDownload = unfInishedDownloads.firstOrNull { it.downloadState == DownloadState.DOWNLOADING }

    if (unfInishedDownload != null) {
        emit(
            DownloaderRequest.StartDownload(
                sku = unfInishedDownload.sku
            )
        )
    }
}
