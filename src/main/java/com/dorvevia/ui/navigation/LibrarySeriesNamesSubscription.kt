/*
 * Narrows an app-state subscription to the library's series names, using
 * LibrarySeriesNamesSelector to pick that list from each state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.db.SeriesNames
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

object LibrarySeriesNamesSubscription : (Subscription<AppState>) -> Subscription<List<SeriesNames>> {
    override fun invoke(state: Subscription<AppState>): Subscription<List<SeriesNames>> {
        return state.select(LibrarySeriesNamesSelector)
    }
}
