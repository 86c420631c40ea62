package com.dorvevia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object BackgroundScopeDefinition: (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineScope {
        val coroutineDispatcher = scope.get<CoroutineDispatcher>(qualifier = named(
            name = "BackgroundDispatcher"
        ))
        // SupervisorJob, so one failed child (e.g. a refused migration) leaves the scope and its
        // siblings running.
        return CoroutineScope(context = coroutineDispatcher + SupervisorJob())
    }
}
