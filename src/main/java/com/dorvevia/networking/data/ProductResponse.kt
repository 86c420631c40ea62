/*
 * Holds one product record decoded from a JSON response with kotlinx.serialization. Snake_case
 * keys map to Kotlin property names through SerialName, and the release date string is turned into
 * a klock DateTime by DateTimeSerializer.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only imprint and provider have defaults. With the default Json settings, every other key must be
 * present in the payload, even when its value is null, or decoding fails.
 */
@Serializable
data class ProductResponse(
    val sku: String,

    val price: Float,

    val imprint: String? = null,

    val provider: String? = null,

    @SerialName("is_drm")
    val drm: Boolean,

    @SerialName("isbn_10")
    val isbn10: String?,

    @SerialName("isbn_13")
    val isbn13: String?,

    @SerialName("is_purchasable")
    val isPurchasable: Boolean,

    @SerialName("is_in_preorder")
    val isPreorder: Boolean,

    @SerialName("is_ebook")
    val isEbook: Boolean,

    @SerialName("rental_length")
    val rentalLength: Int?,

    @SerialName("rental_grace_period")
    val rentalGracePeriod: Int?,

    @SerialName("is_rental")
    val isRental: Boolean,

    @SerialName("release_date")
    @Serializable(with = DateTimeSerializer::class)
    val releaseDate: DateTime?,

    @SerialName("credits")
    val creditPrice: Int,

    @SerialName("ios_product_id")
    val iOSProductId: String,

    @SerialName("android_product_id")
    val androidProductId: String,

    /**
     * List of users libraries that this item belongs to.
     */
    @SerialName("customer_library")
    val customerLibrary: List<ProductCustomerLibraryResponse>?
)
