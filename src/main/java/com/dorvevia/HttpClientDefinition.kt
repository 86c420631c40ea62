/*
 * Builds the single shared Ktor HttpClient used by the REST layer. It follows redirects, decodes
 * JSON leniently and allows long timeouts. Every request gets the configured API base URL and
 * store-code header unless it overrides them. The base URL and store code are read from the
 * container when the client is created, so both qualified strings must be registered first.
 */
package com.dorvevia

import com.soywiz.klock.minutes
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.headers
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val HttpClientDefinition: Definition<HttpClient> = {
    HttpClient {
        followRedirects = true
        // With this set, any non-2xx response makes the call throw instead of returning normally,
        // so callers must catch failures.
        expectSuccess = true
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                // Nullable fields missing from a response decode as null, and null properties are
                // left out when encoding.
                explicitNulls = false
            })
        }
        install(HttpTimeout) {
            // A value of 5.0 minutes converts to 300000 ms, for both connect and socket timeouts.
            connectTimeoutMillis = 5.0.minutes.millisecondsLong
            socketTimeoutMillis = 5.0.minutes.millisecondsLong
        }
        install(Logging) {
            level = if (DEBUG) LogLevel.ALL else LogLevel.NONE
        }
        defaultRequest {
            // Request paths are resolved against this base URL unless a request gives its own.
            url(get<String>(named(ApiURLPropertyKey)))
            headers {
                append("X-API-STORE-CODE", get<String>(named(StoreCodePropertyKey)))
            }
        }
    }
}
