/*
 * Models play-time statistics decoded from JSON, mapping two snake_case keys to camelCase
 * properties.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all three keys are present.
 */
@Serializable
data class UserPlayTimeStats(
    val totals: List<Double>,
    @SerialName("total_play_time_this_week")
    val totalPlayTimeThisWeek: Double,
    @SerialName("recently_played_books")
    val recentlyPlayedBooks: List<BookPlayTimeData>
)
