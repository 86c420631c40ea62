/*
 * Runs DownloadDispatch actions as coroutines on the main scope and dispatches every action their
 * flows emit. Each incoming action is first checked to be on the thread captured by threadRef. If
 * it is a DownloadDispatch, its `execute` is launched with the injected API, database, downloader
 * and extras. The original action is then passed to next in every case. Errors thrown in the
 * launched work go to the handler, which logs them.
 */
package com.dorvevia.redux.middleware

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Dispatch
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn

class DownloadDispatchMiddleware(
    private val api: RestApi,
    private val db: BlackstoneDB,
    private val downloader: FileDownloader,
    private val threadRef: ThreadRef,
    private val extras: Map<String, Any>
) : Middleware<AppState> {

    /**
     * Exceptions from `execute` or from collecting its flow end up here and are logged through
     * Kermit's error level instead of propagating.
     */
    private val handler =
        CoroutineExceptionHandler { _, exception ->
            Logger.e(exception) { "" }
        }

    override fun invoke(dispatch: Dispatch, state: suspend (((Action) -> Boolean)?) -> AppState): (Dispatch) -> Dispatch {
        return { next ->
            { action ->
                if (!threadRef.same()) {
                    // An action dispatched from any thread other than the one threadRef was
                    // created on fails here, before any work is launched.
                    throw IllegalStateException("The Thread should be the main thread")
                }
                if (action is DownloadDispatch) {
                    // The returned Job is not awaited, so `next(action)` runs at once and the
                    // emitted actions arrive later.
                    executeRequest(action, state, dispatch)
                }
                next(action)
            }
        }
    }

    private fun executeRequest(
        action: DownloadDispatch,
        state: suspend (((Action) -> Boolean)?) -> AppState,
        dispatch: Dispatch
    ): Job {
        return MainScope().launch(handler) {
            // The non-null state accessor is accepted where `execute` expects one that may return
            // null.
            val resultFlow = action.execute(state, downloader, api, db, extras)
            resultFlow
                .flowOn(Dispatchers.Main)
                .collect {
                    // Emitted actions go through dispatch rather than next. Collection runs in
                    // MainScope, so they are dispatched from the main thread.
                    dispatch(it)
                }
        }
    }
}
