package com.dorvevia.networking

import com.dorvevia.networking.data.AccountCredits
import com.dorvevia.networking.data.TrackUrlResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map

class RestApi(private val client: ApiClient) : TimeReportApi {

    /**
     * Only the url field of the response is returned; an Err from the client passes through map
     * unchanged.
     */
    suspend fun fetchTrackDownloadUrl(
        sku: String,
        trackName: String
    ): Result<String, ApiError> {
        val url = "book/$sku/track/$trackName/url"

        // ApiClient.get checks reachability, logs unreadable bodies and maps failures through handleError.
        return client.get<TrackUrlResponse>(url).map { it.url }
    }
    /**
     * The credits body is returned as parsed, and client errors pass on as they are.
     */
    suspend fun fetchNumberOfCredits(): Result<AccountCredits, ApiError> {
        val url = "account/credits"
        return client.get<AccountCredits>(url)
    }
}
