/*
 * Koin factory that builds the logging middleware around a logger resolved from the scope.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import co.touchlab.kermit.Logger
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.LoggerMiddleware
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerMiddlewareDefinition :  (Scope, ParametersHolder) -> Middleware<AppState>{
    /**
     * The logger is requested with the "actions" parameter from ActionsParametersProvider; this
     * definition's own params are ignored.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Middleware<AppState> = LoggerMiddleware(
        logger = scope.get<Logger>(parameters = ActionsParametersProvider)
    )
}
