/*
 * Describes an action that carries its own async work: given a state accessor, downloader, REST
 * API, database and extras, `execute` returns a flow of follow-up actions.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.services.FileDownloader
import kotlinx.coroutines.flow.Flow

interface DownloadDispatch : Action {
    suspend fun execute(
        state: suspend (((Action) -> Boolean)?) -> AppState?,
        downloader: FileDownloader,
        api: RestApi,
        db: BlackstoneDB,
        extras: Map<String, Any?>
    ): Flow<Action>
}
