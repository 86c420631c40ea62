/*
 * Supplies the Koin recipe that builds the file-request middleware from shared container services.
 * Each collaborator is looked up when the middleware singleton is first requested, so every one of
 * them must already be registered.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.FileRequestInterceptMiddleware
import com.dorvevia.services.FileDownloader
import com.dorvevia.services.FileManager
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val FileRequestInterceptMiddlewareDefinition: Definition<Middleware<AppState>> =
    {
        FileRequestInterceptMiddleware(
            get<FileDownloader>(named(AudioDownloaderKey)),
            get<BlackstoneDB>(),
            get<FileManager>(),
            get<CoroutineDispatcher>(named(BackgroundDispatcherKey)),
            get<ThreadRef>(),
            mapOf(ApiURLPropertyKey to get<String>(named(ApiURLPropertyKey)))
        )
    }
