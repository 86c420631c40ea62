/*
 * Narrows a subscription to the whole AppState into one over userState by passing the
 * SelectSignInUserState selector to select.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

object SelectSignInUserStateSubscription : (Subscription<AppState>) -> Subscription<UserState> {
    override fun invoke(it: Subscription<AppState>): Subscription<UserState> {
        return it.select(SelectSignInUserState)
    }
}
