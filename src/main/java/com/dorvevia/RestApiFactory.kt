/*
 * Builds a RestApi around a single dependency resolved by type from the container.
 */
package com.dorvevia

import com.dorvevia.networking.RestApi
import org.koin.core.definition.Definition

internal val RestApiFactory: Definition<RestApi> = {
    RestApi(get())
}
