/*
 * Builds the request-intercept middleware from the REST API, the thread reference, the named
 * background scope and the database. The session manager is handed over in a one-entry map under
 * the SETTINGS_MANAGER key.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.RequestInterceptMiddleware
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val RequestInterceptMiddlewareDefinition: Definition<Middleware<AppState>> = {
    RequestInterceptMiddleware(
        get<RestApi>(),
        get<ThreadRef>(),
        get<CoroutineScope>(named(BackgroundScopeKey)),
        get<BlackstoneDB>(),
        mapOf(SETTINGS_MANAGER to get<SessionManager>())
    )
}
