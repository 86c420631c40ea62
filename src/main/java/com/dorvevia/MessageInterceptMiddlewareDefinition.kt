package com.dorvevia

import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.MessageHandler
import com.dorvevia.redux.middleware.MessageInterceptMiddleware
import org.koin.core.definition.Definition

/**
 * Needs an unqualified MessageHandler binding from another module.
 */
internal val MessageInterceptMiddlewareDefinition: Definition<((Action) -> Unit, suspend ((Action) -> Boolean) -> AppState) -> ((Action) -> Unit) -> (Action) -> Unit> = {
    MessageInterceptMiddleware(get<MessageHandler>())
}
