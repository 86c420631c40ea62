/*
 * Reads the last stored library filter configuration out of app state for subscriptions and filter
 * handlers.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.redux.AppState

object LibraryFilterConfigSelector : (AppState) -> BookRequest.LibraryFilters {

    override fun invoke(state: AppState): BookRequest.LibraryFilters {
        return state.userLibrary.lastFilterConfig
    }
}
