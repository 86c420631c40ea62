/*
 * Serializable record of a duration reported against a book and app build, with custom serializers
 * for its klock time fields.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.TimeSpanSerializer
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The error field is transient, so it is never written or read; rowId defaults to -1 and createdAt
 * to the time of construction.
 */
@Serializable
data class TimeReportData(
    @Serializable(with = TimeSpanSerializer::class)
    var duration: TimeSpan,

    @SerialName("book_id")
    val bookId: String,
    val sku: String,

    @SerialName("app_platform")
    val appPlatform: String,

    @SerialName("app_version")
    val appVersion: String,

    @SerialName("created_at")
    @Serializable(with = DateTimeSerializer::class)
    val createdAt: DateTime = DateTime.now(),

    @SerialName("row_id")
    val rowId: Long = -1L,

    @Transient
    val error: String? = null
) {
    /**
     * Returns a new copy that keeps rowId and createdAt, so a 5s report plus 3s yields an 8s
     * report.
     */
    operator fun plus(time: TimeSpan) = copy(duration = duration + time)
}
