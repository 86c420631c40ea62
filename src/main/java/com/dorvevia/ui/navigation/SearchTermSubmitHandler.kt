/*
 * Dispatches a search results fetch for a submitted term and page number, passing both through
 * unchanged.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class SearchTermSubmitHandler(val store: Store<AppState>) : (String, Int) -> Unit {

    override fun invoke(searchTerm: String, page: Int) {
        store.dispatch(StoreRequest.FetchSearchResults(searchQuery = searchTerm, page = page))
    }
}
