/*
 * Declares an action that produces follow-up actions as a flow, like DownloadDispatch. Its
 * `execute` takes a file manager instead of the REST API, a state accessor that never returns
 * null, and extras whose values are non-null.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.FileManager
import kotlinx.coroutines.flow.Flow

interface FileRequest : Action {
    suspend fun execute(
        state: suspend (((Action) -> Boolean)?) -> AppState,
        db: BlackstoneDB,
        fileManager: FileManager,
        downloader: FileDownloader,
        extras: Map<String, Any>
    ): Flow<Action>
}
