package com.dorvevia

import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.AnalyticsMiddleware
import com.dorvevia.redux.middleware.AnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsMiddlewareDefinition : (Scope, ParametersHolder) -> ((Action) -> Unit, suspend ((Action) -> Boolean) -> AppState) -> ((Action) -> Unit) -> (Action) -> Unit {
    /**
     * The AnalyticsService is resolved by type with no qualifier. A missing binding makes Koin
     * throw when this definition runs.
     */
    override operator fun invoke( p1: Scope, p2: ParametersHolder): ((Action) -> Unit, suspend ((Action) -> Boolean) -> AppState) -> ((Action) -> Unit) -> (Action) -> Unit =
        AnalyticsMiddleware(
            analyticsService = p1.get<AnalyticsService>()
        )
}
