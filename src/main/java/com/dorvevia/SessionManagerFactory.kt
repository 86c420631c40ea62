/*
 * Binds SessionManager to SessionManagerImp, wiring in settings and the "appApiKey"-qualified
 * reference that ApiClientFactory also injects.
 */
package com.dorvevia

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val SessionManagerFactory: Definition<SessionManager> = {
    SessionManagerImp(settings = get(), sessionAtomic = get(qualifier = named("appApiKey")))
}
