package com.dorvevia.domain.book.requests

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.kracken.Action

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Action>.stopDownload(state: StateMaker) {
    val stateVal = state(null)
    // Prefers the active downloading book; if there is none and no library book is downloading,
    // nothing is emitted.
    val book = stateVal?.activeBooks?.downloadingBook?.book
        ?: state(null)?.userLibrary
            ?.allUserBooks
            // Otherwise take the first library book that is still downloading.
            ?.find { it.downloadState == DownloadState.DOWNLOADING }
        ?: return
    // DRM books also get a track list refresh before their data is deleted.
    if (book.activeProduct.hasDrm) {
        emit(DownloaderRequest.RefreshTrackList(book.activeProduct.sku))
    }
    emit(FileManagementRequest.DeleteAllSelectedBooksData(listOf(book.id).toHashSet()))
}
