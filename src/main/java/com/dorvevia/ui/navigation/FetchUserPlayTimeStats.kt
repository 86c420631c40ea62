/*
 * Dispatches a FetchUserPlayTimeStats request to the given store on every call, without checking
 * state first.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

fun fetchUserPlayTimeStats(
    store: Store<AppState>
) {
    store.dispatch(UserRequest.FetchUserPlayTimeStats())
}
