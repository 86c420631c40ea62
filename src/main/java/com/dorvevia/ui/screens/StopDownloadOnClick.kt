/*
 * Click handler that dispatches a stop-download request naming no book, so it needs only the
 * store.
 */
package com.dorvevia.ui.screens

import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

internal class StopDownloadOnClick(private val store: Store<AppState>) : () -> Unit {
    override fun invoke() {
        store.dispatch(DownloaderRequest.StopDownload())
    }
}
