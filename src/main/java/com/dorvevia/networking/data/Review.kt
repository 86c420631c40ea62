/*
 * Models one customer review decoded by kotlinx.serialization, mapping snake_case keys such as
 * created_at onto properties.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The creation time goes through DateTimeSerializer, and the three float scores get no range check
 * here.
 */
@Serializable
data class Review(
    @SerialName("created_at")
    @Serializable(with = DateTimeSerializer::class)
    val createdAt: DateTime,
    @SerialName("customer_id")
    val customerId: String,
    val nickname: String,
    val title: String,
    val detail: String,
    @SerialName("overall_performance")
    val overallPerformance: Float,
    val narration: Float,
    val story: Float
)
