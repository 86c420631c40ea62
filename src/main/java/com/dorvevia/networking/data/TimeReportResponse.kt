package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

/**
 * The API's answer to posted play-duration events: each event back under its row_id, with its
 * error messages and expiry when it was refused.
 */
@Serializable
data class TimeReportResponse(
    val events: List<Event>
)
