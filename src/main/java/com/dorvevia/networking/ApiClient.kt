/*
 * Wraps a Ktor HttpClient so callers get a Result holding either the decoded body or an ApiError,
 * instead of a thrown exception. get, post and delete each check reachability first, then run the
 * caller's block on a fresh RequestBuilder. They turn its values into query parameters or a JSON
 * body, add X-API-KEY from the shared session reference when one is set, execute the request and
 * decode it into the reified type. A thrown exception goes through handleError, which maps HTTP
 * status, timeout, I/O and serialization failures to ApiError kinds and rethrows anything else.
 * The session id is read each time a request is built, so a new value stored elsewhere applies
 * from the next call.
 */
package com.dorvevia.networking

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.value
import com.dorvevia.networking.data.ApiErrorResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.ApiErrorWithData
import com.dorvevia.networking.error.ItemNotFoundError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.networking.error.UnauthorizedAccountError
import com.dorvevia.networking.error.UnknownError
import com.dorvevia.networking.utils.NetworkReachability
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * sessionId is held by reference and read on every request; while it holds null, no X-API-KEY
 * header is sent.
 */
class ApiClient(
    val client: HttpClient,
    val networkReachability: NetworkReachability,
    val sessionId: AtomicReference<String?>
) {

    /**
     * A JsonElement value is kept as it is, and any other value becomes a JSON string through
     * toString, so ("count", 3) gives "count":"3" and a null gives the text "null". With a
     * repeated key, the later pair replaces the earlier one in the built object.
     */
    private fun List<Pair<String, Any?>>.toJsonObject(): JsonObject {
        return buildJsonObject {
            for (perms in this@toJsonObject)
                if (perms.second is JsonElement) {
                    put(perms.first, perms.second as JsonElement)
                } else {
                    put(perms.first, perms.second.toString())
                }
        }
    }

    /**
     * Returns NetworkNotReachable without sending anything when the network is down.
     */
    suspend inline fun <reified T : Any> get(
        route: String,
        block: RequestBuilder.() -> Unit = {}
    ): Result<T, ApiError> {
        // When the network is down, the block never runs and no request is built.
        return if (networkReachability.isNetworkAvailable()) {
            try {
                val options = RequestBuilder().apply(block)
                val statement = client.prepareRequest {
                    url(route)
                    url {
                        for(perms in options.requestPerms)
                            // Each pair is appended, so a repeated key becomes a repeated
                            // parameter; a null value is sent empty, so ("page", null) gives
                            // page=.
                            parameters.append(perms.first, perms.second?.toString() ?: "")
                    }
                    headers {
                        sessionId.value?.let { append("X-API-KEY", it) }
                    }
                    method = HttpMethod.Get
                }

                // Status failures reach handleError only as a ResponseException thrown from here
                // or from decoding.
                val response = statement.execute()
                try {
                    // Only a SerializationException is caught here, so the raw body can be logged;
                    // other decoding failures fall through to the outer catch.
                    val result = response.body<T>()
                    Ok(result)
                } catch (e: SerializationException) {
                    // Log the raw response body for debugging
                    val rawBody = response.bodyAsText()
                    Logger.e("ApiClient") { "Serialization error, raw JSON: $rawBody" }
                    handleError(e)
                }
            } catch (error: Exception) {
                handleError(error)
            }
        } else {
            // Returned without any request being sent.
            Err(NetworkNotReachable())
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T : Any> post(
        route: String,
        shouldHaveApiKeyHeader: Boolean = true,
        block: RequestBuilder.() -> Unit = {}
    ): Result<T?, ApiError> {
        return if (networkReachability.isNetworkAvailable()) {
            try {
                val options = RequestBuilder().apply(block)
                val statement = client.prepareRequest {
                    url(route)
                    // Unlike get, this sends requestPerms as a JSON body rather than as query
                    // parameters, and the caller can leave the session header off.
                    setRequestContent(options, shouldHaveApiKeyHeader)
                    method = HttpMethod.Post
                }
                val response = statement.execute()
                try {
                    // The result type is nullable, so a body that decodes to null gives Ok(null)
                    // instead of an error.
                    val serializedResponse = response.body<T?>()
                    return Ok(serializedResponse as T?)
                } catch (e: SerializationException) {
                    response.bodyAsText().let {
                        Logger.e("ApiClient") { "Serialization error, raw JSON: $it" }
                        // This return leaves post itself, so the outer catch does not run
                        // handleError a second time.
                        return handleError(e) // <--- Return Err<ApiError>
                    }
                }
            } catch (error: Exception) {
                return handleError(error)
            }
        } else {
            Err(NetworkNotReachable())
        }
    }

    /**
     * Posts a prepared request and returns its decoded body. Failures are thrown, for the caller
     * to map through handleError.
     */
    suspend inline fun <reified T : Any> post(route: String, request: RequestBuilder): T {
        // This overload skips the reachability check and the error mapping, so every exception
        // reaches the caller.
        val statement = client.prepareRequest {
            url(route)
            setRequestContent(request, true)
            method = HttpMethod.Post
        }
        return statement.execute().body()
    }

    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified V : Any> delete(
        route: String,
        shouldHaveApiKeyHeader: Boolean = true,
        block: RequestBuilder.() -> Unit = {},
    ): Result<V?, ApiError> {
        return if (networkReachability.isNetworkAvailable()) {
            try {
                val options = RequestBuilder().apply(block)
                val statement = client.prepareRequest {
                    url(route)
                    // A DELETE carries its values as a JSON body, built the same way as for post.
                    setRequestContent(options, shouldHaveApiKeyHeader)
                    method = HttpMethod.Delete
                }
                val response = statement.execute()
                try {
                    val serializedResponse = response.body<V?>()
                    return Ok(serializedResponse as V?)
                } catch (e: SerializationException) {
                    response.bodyAsText().let {
                        Logger.e("ApiClient") { "Serialization error, raw JSON: $it" }
                        return handleError(e) // <--- Return Err<ApiError>
                    }
                }
            } catch (error: Exception) {
                return handleError(error)
            }
        } else {
            return Err(NetworkNotReachable())
        }
    }

    fun HttpRequestBuilder.setRequestContent(options: RequestBuilder, shouldHaveApiKeyHeader: Boolean) {
        // The header is added only when the flag is set and a session exists.
        if (shouldHaveApiKeyHeader) {
            headers {
                sessionId.value?.let { append("X-API-KEY", it) }
            }
        }
        // The JSON content type is set only when there is something to send, so an empty builder
        // sends a request with no body.
        if (options.requestPerms.isNotEmpty() || options.body != null) {
            contentType(ContentType.Application.Json)
            // An explicit body wins over requestPerms, so any pairs given with a body are not
            // sent.
            if (options.body != null) {
                if (options.body is OutgoingContent) {
                    // OutgoingContent is passed on unchanged, so it is not serialized again; any
                    // other body goes through the client's content conversion.
                    setBody(options.body as OutgoingContent)
                } else {
                    setBody(options.body as Any)
                }
            } else {
                // For example, requestPerms [("id", 5)] with no body sends {"id":"5"}.
                val json = options.requestPerms.toJsonObject()
                setBody(json)
            }
        }
    }

    /**
     * The same, for a request built outside this class.
     */
    @JvmName("setRequestContentOf")
    fun setRequestContent(request: HttpRequestBuilder, options: RequestBuilder, shouldHaveApiKeyHeader: Boolean) =
        request.setRequestContent(options, shouldHaveApiKeyHeader)

    /**
     * Adds the session header, when there is a session, to headers built outside this class.
     */
    fun appendHeaders(headers: HeadersBuilder) {
        // This has no effect while the session reference holds null.
        sessionId.value?.let { headers.append("X-API-KEY", it) }
    }

    fun applyHeaders(headers: HeadersBuilder) = appendHeaders(headers)

    private fun logException(exception: ResponseException) {
        // 401 and 500 to 502 are logged at debug level, and every other status is logged as an
        // error.
        if (exception.response.status.value == 401 || exception.response.status.value in 500..502) {
            Logger.d(exception) { "" }
        } else {
            Logger.e(exception) { "" }
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    suspend fun handleError(exception: Exception): Err<ApiError> {
        when (exception) {
            is ResponseException -> {
                logException(exception)

                when {
                    // 401 is checked first, so its body is never parsed, and every 401 gives the
                    // same UnauthorizedAccountError.
                    exception.response.status.value == 401 -> {
                        return Err(UnauthorizedAccountError)
                    }
                    // Any other 4xx or 5xx status is expected to carry an ApiErrorResponse; 404
                    // becomes ItemNotFoundError, and a status such as 403 or 500 becomes
                    // ApiErrorWithData with the server's error and message.
                    exception.response.status.value in 400..599 -> {
                        try {
                            val response = exception.response.body<ApiErrorResponse>()
                            when {
                                exception.response.status.value == 404 -> {
                                    return Err(ItemNotFoundError(exception, response.error, response.message))
                                } else -> {
                                return Err(ApiErrorWithData(exception, response.error, response.message))
                            }
                            }
                        } catch (e: NoTransformationFoundException) {
                            // The same exception was already logged above, so a body that cannot
                            // be read produces two log entries and an UnknownError that keeps the
                            // status code.
                            logException(exception)
                            return Err(UnknownError(e, exception.response.status.value)) // Fallback for bad body
                        } catch (e: ContentConvertException) {
                            logException(exception)
                            return Err(UnknownError(e, exception.response.status.value))
                        } catch (e: SerializationException) {
                            logException(exception)
                            return Err(UnknownError(e, exception.response.status.value))
                        }
                    }
                    else -> {
                        // Ensures we exit early for 300s and other unhandled status codes.
                        return Err(UnknownError(exception, exception.response.status.value))
                    }
                }
            }
            is SerializationException -> {
                // This branch handles decoding failures rethrown from get, post and delete, after
                // the raw body has been logged there.
                Logger.e("ApiClient", exception)
                return Err(ApiErrorWithData(exception, exception.message ?: "Serialization Error", ""))
            }
            is NoTransformationFoundException -> {
                Logger.d("ApiClient", exception)
                return Err(ApiErrorWithData(exception, exception.message ?: "No Transformation Found", ""))
            }
            is SocketTimeoutException -> {
                // This branch has to come before IOException, because on the JVM a socket timeout
                // is also an IOException and would otherwise get the generic network message.
                Logger.d("ApiClient", exception)
                return Err(
                    ApiErrorWithData(
                        exception,
                        "Network Timeout Error",
                        "Please check your network connection"
                    )
                )
            }
            is IOException -> {
                // Any other I/O failure gets a fixed message, and exceptions that match no branch
                // are rethrown to the caller.
                Logger.d("ApiClient", exception)
                return Err(ApiErrorWithData(exception, "Error", "The network had an error"))
            }
            else -> throw exception
        }
    }
}
