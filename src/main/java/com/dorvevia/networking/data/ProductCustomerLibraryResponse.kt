/*
 * Describes one product in a customer's library, mapping snake_case JSON keys to properties and
 * decoding the three timestamps into klock DateTime values through DateTimeSerializer.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects every key to be present, though the nullable ones
 * may carry null.
 */
@Serializable
data class ProductCustomerLibraryResponse(
    val sku: String,
    @SerialName("rental_length") val rentalLength: Int?,
    @SerialName("rental_grace_period") val rentalGracePeriod: Int?,
    @Serializable(DateTimeSerializer::class) val expiration: DateTime?,
    @SerialName("first_play") @Serializable(DateTimeSerializer::class) val startDate: DateTime?,
    @SerialName("purchase_date") @Serializable(DateTimeSerializer::class) val purchaseDate: DateTime?,
)
