/*
 * Registers the message-intercept middleware, which receives the container's MessageHandler. That
 * handler must be bound by another loaded module.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.MessageHandler
import com.dorvevia.redux.middleware.MessageInterceptMiddleware
import org.koin.core.definition.Definition

internal val MessageInterceptMiddlewareDefinition: Definition<Middleware<AppState>> = {
    MessageInterceptMiddleware(get<MessageHandler>())
}
