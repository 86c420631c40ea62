package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.networking.data.SearchHit
import com.dorvevia.networking.data.SearchResponse
import com.dorvevia.networking.data.Track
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
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.SerializationException

// Suspending REST calls that load a store category, fetch a track list and delete the account.
// Each call builds its request on the shared client's HttpClient, reads the typed body and
// falls back to the client's error handling.
class RestApi(private val client: ApiClient) : TimeReportApi {

    suspend fun storeCategory(categoryId: Int, page: Int, hitsPerPage: Int): Result<SearchResponse<SearchHit>, ApiError> {
        val url = "store/categories/$categoryId"
        // Reachability is checked before any request is built, so an offline device gets
        // NetworkNotReachable directly and handleError never runs.
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val requestBuilder = RequestBuilder()
            requestBuilder.parameter("page", page)
            requestBuilder.parameter("hitsPerPage", hitsPerPage)
            val response = client.client.get {
                url(url)
                // The path is set first, then the builder's query parameters (page, hitsPerPage)
                // are applied to the same URL.
                url { requestBuilder.applyTo(this) }
                headers { client.applyHeaders(this) }
            }
            // Only SerializationException is caught here so the unparsable body can be logged
            // first. Any other failure while reading the body still reaches the outer catch.
            try {
                Ok(response.body<SearchResponse<SearchHit>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            // The outer catch turns request failures, such as connection or timeout errors, into
            // an ApiError result instead of throwing.
            client.handleError(e)
        }
    }

    suspend fun fetchTrackList(sku: String): Result<Map<String, Track>, ApiError> {
        val url = "book/$sku/tracklist"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            // No parameters are added, so the request goes to the bare tracklist path.
            val requestBuilder = RequestBuilder()
            val response = client.client.get {
                url(url)
                url { requestBuilder.applyTo(this) }
                headers { client.applyHeaders(this) }
            }
            try {
                Ok(response.body<Map<String, Track>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun deleteAccount(): Result<Map<String, Boolean>, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val requestBuilder = RequestBuilder()
            val response = client.client.delete {
                url("account")
                // Unlike the GET calls, this request gets its headers and content through
                // setRequestContent.
                client.setRequestContent(this, requestBuilder, true)
            }
            try {
                Ok(response.body<Map<String, Boolean>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }
}
