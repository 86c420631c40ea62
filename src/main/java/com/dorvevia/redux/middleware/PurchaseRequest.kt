/*
 * Defines an action that carries its own suspending purchase work, run with the state reader, a
 * suspending dispatch, the purchase handler, database and API.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.services.PurchaseHandler

interface PurchaseRequest : Action{
    suspend   fun execute(
        state : suspend ((Action) ->Boolean)?.() -> AppState?,
        dispatch: suspend  (a: Action) -> Unit,
        purchaseHandler: PurchaseHandler,
        db: BlackstoneDB,
        api : RestApi
    )
}
