/*
 * Holds one event record for kotlinx.serialization, mapping snake_case keys to Kotlin properties
 * and passing the klock time fields through the serializers named on them.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.TimeSpanSerializer
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under the default Json settings every key must be present when
 * decoding, including the nullable error and expires, though those two may hold null.
 */
@Serializable
data class Event(
    @SerialName("book_id")
    val bookId: String,
    val sku: String,
    @Serializable(with = TimeSpanSerializer::class)
    val duration: TimeSpan,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("app_platform")
    val appPlatform: String,
    @SerialName("created_at")
    @Serializable(with = DateTimeSerializer::class)
    val createdAt: DateTime,
    val error: List<String>?,
    @SerialName("row_id")
    val rowId: Long,
    @Serializable(with = DateTimeSerializer::class)
    val expires: DateTime?,
)
