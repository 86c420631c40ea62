package com.dorvevia.player.timereport

import com.dorvevia.networking.data.TimeReportData
import com.dorvevia.networking.data.TimeReportResponse
import com.dorvevia.networking.error.ApiError
import com.github.michaelbull.result.Result

/**
 * Sends time spent on book to the api.
 */
internal interface TimeReportApi {
    /**
     * Asnyc network call to send time spent on a book to the api.
     */
    suspend fun syncPlayDurationEvents(timeEvents: List<TimeReportData>): Result<TimeReportResponse, ApiError>
}
