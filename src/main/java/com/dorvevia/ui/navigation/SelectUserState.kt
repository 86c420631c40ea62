/*
 * Selector that maps an AppState to its userState field, for use with Subscription.select.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.state.UserState
import com.dorvevia.redux.AppState

object SelectUserState : (AppState) -> UserState {
    override fun invoke(it: AppState): UserState {
        return it.userState
    }
}
