/*
 * Builds the ApiClient from dependencies resolved out of the container; its sessionId is the
 * "appApiKey"-qualified value that SessionManagerFactory also injects.
 */
package com.dorvevia

import com.dorvevia.networking.ApiClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val ApiClientFactory: Definition<ApiClient> = {
    ApiClient(
        client = get(),
        networkReachability = get(),
        sessionId = get(qualifier = named("appApiKey")))
}
