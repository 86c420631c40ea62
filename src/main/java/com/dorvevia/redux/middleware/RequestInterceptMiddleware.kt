/*
 * Intercepts Request actions on the main thread, launches each as a background coroutine with a
 * timeout, and dispatches an AddRequestJob holding its Job before passing the action on. The
 * request gets state, the database, the API and extras, and its dispatched actions are sent back
 * on Dispatchers.Main.
 */
package com.dorvevia.redux.middleware

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.actions.AddRequestJob
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RequestInterceptMiddleware(
    private val api: RestApi,
    private val threadRef: ThreadRef,
    private val backgroundScope: CoroutineScope,
    private val db: BlackstoneDB,
    private val extras: Map<String, Any>
) :
    Middleware<AppState> {

        /**
         * Logs any uncaught exception from a launched request coroutine.
         */
        private val handler = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception) { "" }
        }
    override fun invoke(
        dispatch: (Action) -> Unit,
        state: suspend (((Action) -> Boolean)?) -> AppState
    ): ((Action) -> Unit) -> ((Action) -> Unit) {
        return { next ->
            { action: Action ->
                check(threadRef.same()) { "The Thread should be the main thread" }
                if (action is Request) {
                    // The job is dispatched before next(action), so it is recorded before later
                    // middleware see the Request.
                    dispatch(AddRequestJob(executeRequest(action, state, dispatch)))
                }
                next(action)
            }
        }
    }

    private fun executeRequest(
        action: Request,
        state: suspend (((Action) -> Boolean)?) -> AppState,
        dispatch: (Action) -> Unit,
    ): Job {
        val job = backgroundScope.launch(handler) {
            // 1.5 minutes is 90000 ms; when it runs out, the request block is cancelled.
            withTimeout(1.5.minutes.inWholeMilliseconds) {
                action.execute(
                    state, {
                        // Dispatches return to the main thread because every dispatched action
                        // passes the main-thread check above.
                        withContext(Dispatchers.Main) {
                            dispatch(it)
                        }
                    },
                    db,
                    api,
                    extras
                )
            }
        }
        return job
    }
}
