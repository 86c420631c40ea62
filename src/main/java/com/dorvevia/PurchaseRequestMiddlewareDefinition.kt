package com.dorvevia

import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.PurchaseRequestMiddleware
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Curried middleware: an Action sink plus a suspending AppState getter that takes an Action
 * predicate, then the next sink, then the action handler.
 */
internal object PurchaseRequestMiddlewareDefinition:
    (Scope, ParametersHolder) -> ((Action) -> Unit, suspend ((Action) -> Boolean) -> AppState) -> ((Action) -> Unit) -> (Action) -> Unit {
    /**
     * The scope is the shared "BackgroundScope", not a private one.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ((Action) -> Unit, suspend ((Action) -> Boolean) -> AppState) -> ((Action) -> Unit) -> (Action) -> Unit = PurchaseRequestMiddleware(
        api = p1.get(),
        purchaseHandler = p1.get(),
        backgroundScope = p1.get(qualifier = named(name = "BackgroundScope")),
        blackstoneDB = p1.get(),
        mainThreadRef = p1.get()
    )
}
