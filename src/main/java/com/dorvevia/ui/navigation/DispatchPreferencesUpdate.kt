/*
 * Wraps the store as a callback taking UserSettings; each call dispatches an UpdatePreferences
 * request carrying the settings object it received.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.UserSettings
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class DispatchPreferencesUpdate(
    private val store: Store<AppState>
) : (UserSettings) -> Unit {
    override fun invoke(it: UserSettings) {
        store.dispatch(UserRequest.UpdatePreferences(it))
    }
}
