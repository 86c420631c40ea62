/*
 * Wraps the store as a two-string callback that dispatches a LoginUser request with the given user
 * name and password.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class DispatchLogin(
    private val store: Store<AppState>
) : (String, String) -> Unit {
    override fun invoke(userName: String, password: String) {
        store.dispatch(UserRequest.LoginUser(userName, password))
    }
}
