/*
 * Koin factory that builds the purchase request middleware from scope lookups.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.PurchaseRequestMiddleware
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PurchaseRequestMiddlewareDefinition:
    (Scope, ParametersHolder) -> Middleware<AppState> {
    /**
     * All dependencies except the coroutine scope resolve by type. The coroutine scope is the
     * shared "BackgroundScope", so the middleware's work runs under that scope's SupervisorJob
     * rather than a scope of its own.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Middleware<AppState> = PurchaseRequestMiddleware(
        api = scope.get(),
        purchaseHandler = scope.get(),
        scope = scope.get(qualifier = named(name = "BackgroundScope")),
        db = scope.get(),
        threadRef = scope.get()
    )
}
