/*
 * A no-argument callback that, when invoked, dispatches a DeleteAccount user request to the
 * AppState store.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class DeleteAccount(
    private val store: Store<AppState>
) : () -> Unit {
    override fun invoke() {
        store.dispatch(UserRequest.DeleteAccount())
    }
}
