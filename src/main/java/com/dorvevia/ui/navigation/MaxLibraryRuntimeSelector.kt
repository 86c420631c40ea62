/*
 * Reads the maximum library runtime value kept in the user library part of app state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState

object MaxLibraryRuntimeSelector : (AppState) -> PlayTime {

    override fun invoke(state: AppState): PlayTime {
        return state.userLibrary.maxLibraryRuntime
    }
}
