/*
 * Describes one wishlisted book decoded from JSON, turning release_date into a klock DateTime and
 * image_url into an ImageUrl through custom serializers.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.ImageUrlSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required and non-null, so a missing key fails decoding; how dates and image
 * URLs are parsed depends on the two serializers.
 */
@Serializable
data class WishlistBookResponse(
    val sku: String,
    @SerialName("book_id")
    val bookId: String,
    val title: String,
    val author: String,
    @SerialName("release_date")
    @Serializable(with = DateTimeSerializer::class)
    val releaseDate: DateTime,
    @SerialName("image_url")
    @Serializable(with = ImageUrlSerializer::class)
    val imageUrl: ImageUrl
)
