/*
 * Reads the last stored library filter configuration from app state; it returns the same field as
 * LibraryFilterConfigSelector.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.redux.AppState

object LibrarySeriesFilterConfigSelector : (AppState) -> BookRequest.LibraryFilters {

    override fun invoke(state: AppState): BookRequest.LibraryFilters {
        return state.userLibrary.lastFilterConfig
    }
}
