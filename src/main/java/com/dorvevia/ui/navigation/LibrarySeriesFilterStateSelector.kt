/*
 * Narrows an app-state subscription to the library filter configuration through
 * LibrarySeriesFilterConfigSelector, which reads the same field as the non-series variant.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

object LibrarySeriesFilterStateSelector :
    (Subscription<AppState>) -> Subscription<BookRequest.LibraryFilters> {
    override fun invoke(state: Subscription<AppState>): Subscription<BookRequest.LibraryFilters> {
        return state.select(LibrarySeriesFilterConfigSelector)
    }
}
