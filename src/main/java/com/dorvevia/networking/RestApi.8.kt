package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.domain.book.purchase.ApiPurchaseRequest
import com.dorvevia.networking.data.TimeReportData
import com.dorvevia.networking.data.TimeReportResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

class RestApi(
    private val client: ApiClient,
) : TimeReportApi {

    /**
     * Posts the play-duration events to "duration-events" and returns the parsed
     * TimeReportResponse, or an ApiError.
     */
    override suspend fun syncPlayDurationEvents(timeEvents: List<TimeReportData>): Result<TimeReportResponse, ApiError> {
        // The reachability check comes first, so an offline device gets NetworkNotReachable
        // without any request being built or sent.
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.setBody(timeEvents)
            val request = HttpRequestBuilder()
            request.url("duration-events")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            // execute() without a block keeps the whole response body in memory, which is why
            // bodyAsText can still read it after body() has failed.
            val response = HttpStatement(request, client.client).execute()
            try {
                // Only a parse failure lands in the inner catch. Transport and other errors reach
                // the outer catch, and both end in client.handleError.
                Ok(response.body<TimeReportResponse>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Posts the purchase request to the credits add-to-library endpoint and returns the response
     * body as a plain String.
     */
    suspend fun addCreditsPurchasedBookToLibrary(apiPurchaseRequest: ApiPurchaseRequest): Result<String, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.setBody(apiPurchaseRequest)
            val request = HttpRequestBuilder()
            request.url("account/add-to-library/credits")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client.client).execute()
            try {
                Ok(response.body<String>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Same flow as the credits variant, but posts to the external add-to-library endpoint.
     */
    suspend fun addExternalPurchasedBookToLibrary(apiPurchaseRequest: ApiPurchaseRequest): Result<String, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.setBody(apiPurchaseRequest)
            val request = HttpRequestBuilder()
            request.url("account/add-to-library/external")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client.client).execute()
            try {
                Ok(response.body<String>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }

    }

}
