/*
 * Turns an AppState subscription into a UserState one by passing the SelectUserState selector to
 * the subscription's select.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.Subscription
import com.dorvevia.redux.AppState

object SelectUserStateSubscription : (Subscription<AppState>) -> Subscription<UserState> {
    override fun invoke(it: Subscription<AppState>): Subscription<UserState> {
        return it.select(SelectUserState)
    }
}
