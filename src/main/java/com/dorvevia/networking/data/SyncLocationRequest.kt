/*
 * Serializable payload holding a track name, elapsed time, book id and device; JSON keys match the
 * property names as written.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class SyncLocationRequest(
    val trackName: String,
    val elapsedTime: Float,
    val bookId: String,
    val device: String
)
