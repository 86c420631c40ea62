/*
 * Turns a chosen progress option into a fresh library fetch, keeping every other active filter
 * unchanged.
 */
package com.dorvevia.ui.navigation

import androidx.compose.runtime.State
import com.dorvevia.db.ProgressFilters
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.dorvevia.ui.components.core.SelectableOption

class LibraryFilterProgressSelection(
    val store: Store<AppState>,
    val libraryFilterState: State<BookRequest.LibraryFilters>
) : (SelectableOption) -> Unit {

    override fun invoke(progressFilter: SelectableOption) {
        // Copies the current filters and replaces only the progress filter; each option must carry
        // a ProgressFilters in extra, or the cast throws.
        val updatedFilterConfig =
            libraryFilterState.value.copy(
                progressFilter = progressFilter.extra as ProgressFilters
            )
        store.dispatch(
            BookRequest.FetchUserLibrary(
                libraryFilters = updatedFilterConfig,
            )
        )
    }
}
