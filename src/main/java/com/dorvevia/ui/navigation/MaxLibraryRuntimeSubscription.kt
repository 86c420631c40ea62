/*
 * Narrows an app-state subscription to the maximum library runtime, using
 * MaxLibraryRuntimeSelector to pick that PlayTime from each state.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.kracken.Subscription
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState

object MaxLibraryRuntimeSubscription : (Subscription<AppState>) -> Subscription<PlayTime> {
    override fun invoke(state: Subscription<AppState>): Subscription<PlayTime> {
        return state.select(MaxLibraryRuntimeSelector)
    }
}
