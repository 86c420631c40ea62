/*
 * Launches the execute work of each PurchaseRequest action in the injected scope, supplying the
 * API, purchase handler and database, while every action still continues down the chain. The
 * middleware must be invoked on the thread recorded by threadRef. Dispatches made by the
 * background work are switched to Dispatchers.Main before they reach the store.
 */
package com.dorvevia.redux.middleware

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.services.PurchaseHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseRequestMiddleware(
    private val api: RestApi,
    private val purchaseHandler: PurchaseHandler,
    private val scope: CoroutineScope,
    private val db: BlackstoneDB,
    private val threadRef: ThreadRef
) : Middleware<AppState> {

    /**
     * Logs the throwable with an empty message when a launched request's failure reaches this
     * handler.
     */
    private val handler = CoroutineExceptionHandler { ctx, t ->
        Logger.e(t) { "" }
    }

    override fun invoke(
        dispatch: (Action) -> Unit,
        state: suspend ((Action) -> Boolean)?.() -> AppState
    ): (next: (Action) -> Unit) -> (Action) -> Unit {
        return { next ->
            { action ->
                check(threadRef.same()) { "The Thread should be the main thread" }
                when (action) {

                    is PurchaseRequest -> {
                        executeRequest(action, state, dispatch)
                    }
                }
                // Runs right after the launch, without waiting for execute to finish.
                next(action)
            }
        }
    }

    // Runs the request in the middleware scope; dispatches made by it go back to the main thread
    private fun executeRequest(
        action: PurchaseRequest,
        state: suspend ((Action) -> Boolean)?.() -> AppState?,
        dispatch: (Action) -> Unit
    ): Job {
        return scope.launch(handler) {
            // Wraps the store's dispatch so that each dispatch from the request suspends while it
            // switches to the main thread.
            action.execute(
                state, dispatch = { withContext(Dispatchers.Main) {  dispatch(it) } }, purchaseHandler, db = db, api = api
            )
        }
    }
}
