/*
 * Dispatches a library fetch for a picked runtime range, keeping the current filters and replacing
 * only the runtime bounds.
 */
package com.dorvevia.ui.navigation

import androidx.compose.runtime.State
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Store
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState

class LibraryFilterRuntimeSelection(
    val store: Store<AppState>,
    val libraryFilterState: State<BookRequest.LibraryFilters>
) : (PlayTime, PlayTime) -> Unit {

    override fun invoke(minRuntime: PlayTime, maxRuntime: PlayTime) {
        // The pair goes into RuntimeFilter in the order received, the first value as minimum and
        // the second as maximum.
        store.dispatch(
            BookRequest.FetchUserLibrary(
                libraryFilters =
                libraryFilterState.value.copy(
                    runtimeFilter = RuntimeFilter(minRuntime, maxRuntime)
                )
            )
        )
    }
}
