/*
 * Narrows an app-state subscription to the search results state, using SearchResultsSelector to
 * pick it from each state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.state.SearchBookState
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

object SearchResultsSubscription : (Subscription<AppState>) -> Subscription<SearchBookState> {

    override fun invoke(subscription: Subscription<AppState>): Subscription<SearchBookState> {
        return subscription.select(SearchResultsSelector)
    }
}
