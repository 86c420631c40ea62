/*
 * Selector returning AppState's userState as-is; it yields the same value as SelectUserState.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.state.UserState
import com.dorvevia.redux.AppState

object SelectSignInUserState : (AppState) -> UserState {
    override fun invoke(it: AppState): UserState {
        return it.userState
    }
}
