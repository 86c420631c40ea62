/*
 * Models a serializable record that ties an elapsed position in a book's track to a device and the
 * time it last synced.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

/**
 * lastSynced names DateTimeSerializer because kotlinx.serialization has no built-in serializer for
 * klock's DateTime.
 */
@Serializable
data class SyncLocationResponse(
    val trackName: String,
    val elapsedTime: Float,
    val bookId: String,
    val device: String,
    val deviceId: String,
    @Serializable(with = DateTimeSerializer::class)
    val lastSynced: DateTime
)
