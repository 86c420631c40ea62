/*
 * Reads the current search results state directly from app state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.state.SearchBookState
import com.dorvevia.redux.AppState

object SearchResultsSelector : (AppState) -> SearchBookState {

    override fun invoke(state: AppState) = state.searchResults
}
