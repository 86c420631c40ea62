/*
 * Holds one book's play-time record, decoded from JSON with kotlinx.serialization.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName, such as totals and title, use their own names as JSON keys.
 */
@Serializable
data class BookPlayTimeData(
    @SerialName("book_id")
    val bookId: String,
    @SerialName("total_play_time")
    val totalPlayTime: Double,
    val totals: List<Double>,
    @SerialName("image_url")
    val imageUrl: String,
    @SerialName("last_played")
    val lastPlayed: String,
    val title: String
)
