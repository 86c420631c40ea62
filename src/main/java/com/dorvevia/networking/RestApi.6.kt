package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.networking.data.CustomerReviewRequest
import com.dorvevia.networking.data.ReviewsResponse
import com.dorvevia.networking.data.SyncLocationRequest
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

/**
 * Unless instances are passed in, builds its own ApiClient and VersionApi from the same five
 * dependencies. A supplied client is used as given, so the other arguments then reach only
 * versionApi.
 */
class RestApi(
    baseUrl: BaseUrl,
    dataStorage: BlackstoneDataStorage,
    sw: SiriusWhiteApiService,
    networkReachability: NetworkReachability,
    deviceInfo: DeviceInfo,
    private val client: ApiClient = ApiClient(
        baseUrl = baseUrl,
        dataStorage = dataStorage,
        sw = sw,
        networkReachability = networkReachability,
        deviceInfo = deviceInfo
    ),
    private val versionApi: VersionApi = VersionApi(
        baseUrl = baseUrl,
        dataStorage = dataStorage,
        sw = sw,
        networkReachability = networkReachability,
        deviceInfo = deviceInfo,
    )
) : TimeReportApi {

    override suspend fun setSyncLocation(data: SyncLocationRequest): Result<Unit, ApiError> {
        val uri = "book/${data.bookId}/sync/position"
        // Returns NetworkNotReachable before any request is built. This check is outside the try,
        // so this path never goes through handleError.
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            builder.body = data
            val httpClient = client.client
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(uri)
            client.setRequestContent(requestBuilder, builder, true)
            requestBuilder.method = HttpMethod.Post
            // Failures while sending, and anything other than a SerializationException, fall
            // through to the outer catch and are mapped by handleError.
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Only decoding failures are caught here, after the response has arrived, so the raw
            // body can still be read and logged before the error is mapped.
            try {
                // The reply body is decoded as Unit, so a success carries no data.
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun fetchAllReviews(bookId: String): Result<ReviewsResponse, ApiError> {
        val path = "book/$bookId/about/reviews"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            val httpClient = client.client
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(path)
            // This block adds to the path set by the line above instead of replacing it.
            requestBuilder.url {
                builder.queryParameters.forEach { parameters.append(it.name, it.value) }
            }
            // Unlike the POST calls, no request content is set here; headers are appended
            // directly.
            requestBuilder.headers {
                client.appendHeaders(this)
            }
            requestBuilder.method = HttpMethod.Get
            val response = HttpStatement(requestBuilder, httpClient).execute()
            try {
                Ok(response.body<ReviewsResponse>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Follows the same steps as setSyncLocation, only with a different path and body.
     */
    suspend fun setUserReview(bookId: String, data: CustomerReviewRequest): Result<Unit, ApiError> {
        val uri = "book/$bookId/review"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            builder.body = data
            val httpClient = client.client
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(uri)
            client.setRequestContent(requestBuilder, builder, true)
            requestBuilder.method = HttpMethod.Post
            val response = HttpStatement(requestBuilder, httpClient).execute()
            try {
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

}
