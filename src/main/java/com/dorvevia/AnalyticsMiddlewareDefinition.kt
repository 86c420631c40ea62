/*
 * Koin factory that builds the analytics middleware for the app store.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.AnalyticsMiddleware
import com.dorvevia.redux.middleware.AnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsMiddlewareDefinition : (Scope, ParametersHolder) -> Middleware<AppState> {
    /**
     * Ignores params, and takes the AnalyticsService from the same scope, so that service must be
     * registered before this middleware is resolved.
     */
    override operator fun invoke( scope: Scope, params: ParametersHolder): Middleware<AppState> =
        AnalyticsMiddleware(
            service = scope.get<AnalyticsService>()
        )
}
