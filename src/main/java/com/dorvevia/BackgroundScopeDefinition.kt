package com.dorvevia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object BackgroundScopeDefinition: (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoroutineScope {
        val coroutineDispatcher = p1.get<CoroutineDispatcher>(qualifier = named(
            name = "BackgroundDispatcher"
        ))
        // Plain Job rather than SupervisorJob, so one failed child cancels the scope and all its
        // siblings.
        return CoroutineScope(context = coroutineDispatcher + Job())
    }
}
