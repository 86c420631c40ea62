/*
 * Holds a single serializable url string.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class TrackUrlResponse(
    val url: String,
)
