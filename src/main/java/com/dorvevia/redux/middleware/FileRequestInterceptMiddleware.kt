/*
 * Intercepts each dispatched action on the main thread. When the action is a FileRequest, it
 * starts that request's flow in a new MainScope coroutine. The flow's work runs on the injected
 * dispatcher, and each action it emits is dispatched back on Main. The original action always
 * continues to next unchanged.
 */
package com.dorvevia.redux.middleware

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.FileManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

//((Action) -> Unit) -> (Action) -> Unit
internal class FileRequestInterceptMiddleware(
    private val downloader: FileDownloader,
    private val db: BlackstoneDB,
    private val fileManager: FileManager,
    private val dispatcher: CoroutineDispatcher,
    private val threadRef: ThreadRef,
    private val extras: Map<String, Any>
) : Middleware<AppState> {

    /**
     * Errors thrown by a request flow are logged here with an empty message, so they do not
     * surface as crashes in the main scope.
     */
    private val handler = CoroutineExceptionHandler { _, e ->
        Logger.e(e) { "" }
    }

    override fun invoke(
        dispatch: (Action) -> Unit,
        state: suspend (((Action) -> Boolean)?) -> AppState
    ): ((Action) -> Unit) -> (Action) -> Unit = { next: (Action) -> Unit ->
        { action: Action ->
            check(threadRef.same()) { "The Thread should be the main thread" }

            if (action is FileRequest) {
                // The returned Job is discarded, and launch does not wait for the flow, so the
                // request reaches next without waiting for its emitted actions.
                executeRequest(action, state, dispatch)
            }

            next(action)
        }
    }

    // Runs the request off the main thread and dispatches every resulting action on the main thread
    private fun executeRequest(
        action: FileRequest,
        state: suspend (((Action) -> Boolean)?) -> AppState,
        dispatch: (Action) -> Unit
    ): Job = MainScope().launch(handler) {
        // The first flowOn moves execute's upstream onto dispatcher. The second makes onEach run
        // on Main, so dispatch keeps the main-thread check in invoke satisfied.
        action.execute(state, db, fileManager, downloader, extras)
            .flowOn(dispatcher)
            .onEach { message ->
                dispatch(message)
            }
            .flowOn(Dispatchers.Main)
            .collect()
    }
}
