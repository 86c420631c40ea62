/*
 * Defines an action that runs its own suspending work given the state reader, a suspending
 * dispatch, database, API and string-keyed extras.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState

interface Request : Action{
    suspend   fun execute(
        state : suspend ((Action) ->Boolean)?.() -> AppState?,
        dispatch: suspend  (a: Action) -> Unit,
        db: BlackstoneDB,
        api : RestApi,
        extras : Map<String,Any>
    )
}
