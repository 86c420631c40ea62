/*
 * Click handler that dispatches a start-download request to the store for one book.
 */
package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

internal class StartDownloadOnClick(
    private val store: Store<AppState>,
    private val item: LibraryBook
) : () -> Unit {
    override fun invoke() {
        // Only the active product's sku identifies the download.
        store.dispatch(DownloaderRequest.StartDownload(sku = item.activeProduct.sku))
    }
}
