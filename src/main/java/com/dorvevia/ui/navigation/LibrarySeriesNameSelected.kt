/*
 * Sets a chosen series name as the library series filter, dispatches a refetch keeping the other
 * filters, then leaves the screen.
 */
package com.dorvevia.ui.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class LibrarySeriesNameSelected(
    val store: Store<AppState>,
    val libraryFilterState: State<BookRequest.LibraryFilters>,
    val navController: NavController
) : (String) -> Unit {

    override fun invoke(selectedSeriesName: String) {
        store.dispatch(
            BookRequest.FetchUserLibrary(
                libraryFilters =
                libraryFilterState.value.copy(
                    seriesFilter = selectedSeriesName
                )
            )
        )

        // Runs after the dispatch, so the refetch is requested before this screen leaves the back
        // stack.
        navController.popBackStack()
    }
}
