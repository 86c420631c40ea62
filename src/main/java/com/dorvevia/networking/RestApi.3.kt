package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.networking.data.CategoryResponse
import com.dorvevia.networking.data.RemoveFromWishlistRequest
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.SerializationException

/**
 * through this class we communicate with the backend.
 */
class RestApi(
    private val client: ApiClient,
) : TimeReportApi {
    suspend fun removeFromWishlist(skus: List<String>): Result<Unit, ApiError> {
        // The reachability check comes first, so an offline call returns NetworkNotReachable
        // without building or sending any request.
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            requestBuilder.setBody(RemoveFromWishlistRequest(skus))
            val response =
                client.client.delete {
                    url("wishlist")
                    client.setRequestContent(this, requestBuilder, true)
                }
            // The inner try keeps the response in scope so the raw body can be logged on a parse
            // failure. If reading that body throws, the outer catch handles it instead.
            try {
                // The response content is only checked to read as Unit; no data is returned to the
                // caller.
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            // Every other failure, including transport errors, maps through handleError, so this
            // method always returns a Result instead of throwing.
            client.handleError(e)
        }
    }

    suspend fun addToWishlist(bookId: String): Result<WishlistBookResponse, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            // The book id is sent as the "sku" parameter, not as a request body.
            requestBuilder.parameter("sku", bookId)
            val response =
                client.client.post {
                    url("wishlist")
                    client.setRequestContent(this, requestBuilder, true)
                }
            try {
                Ok(response.body<WishlistBookResponse>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun storeCategories(): Result<List<CategoryResponse>, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            val response =
                client.client.get {
                    url("store/categories")
                    // This call copies the query parameters and headers here itself rather than
                    // using setRequestContent. Each parameter value is sent as its toString()
                    // text.
                    url {
                        requestBuilder.parameters.forEach { (key, value) ->
                            parameters.append(key, value.toString())
                        }
                    }
                    headers {
                        client.appendHeaders(this)
                    }
                }
            try {
                Ok(response.body<List<CategoryResponse>>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }
}
