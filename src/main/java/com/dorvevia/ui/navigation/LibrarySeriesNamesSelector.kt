/*
 * Reads the list of series names held in the user library part of app state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.db.SeriesNames
import com.dorvevia.redux.AppState

object LibrarySeriesNamesSelector : (AppState) -> List<SeriesNames> {

    override fun invoke(state: AppState): List<SeriesNames> {
        return state.userLibrary.seriesNames
    }
}
