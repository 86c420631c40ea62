/*
 * Describes one library book as decoded from a JSON object with kotlinx.serialization, renaming
 * snake_case keys such as book_id to Kotlin property names through SerialName. Dates go through
 * DateTimeSerializer, the image and store links through ImageUrlSerializer and UrlSerializer, and
 * the runtime through PlayTimeSerializer, so the values arrive already typed. Nullable fields,
 * such as the rental dates, expiration and series, can hold JSON null.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.ImageUrlSerializer
import com.dorvevia.networking.data.serializers.PlayTimeSerializer
import com.dorvevia.networking.data.serializers.UrlSerializer
import com.soywiz.klock.DateTime
import io.ktor.http.Url
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName, such as title, sku, author, series and runtime, use their own
 * names as keys. No property has a default value, so every non-null property's key must be
 * present, or decoding fails.
 */
@Serializable
data class LibraryBookResponse(
    val title: String,
    val sku: String,
    @SerialName("book_id")
    val bookId: String,
    @SerialName("rental_length")
    val rentalLength: Int?,
    @SerialName("rental_days_extended")
    val rentalDaysExtended: Int,
    @SerialName("rental_grace_period")
    val rentalGracePeriod: Int?,
    @Serializable(with = DateTimeSerializer::class)
    @SerialName("expiration")
    val expirationDate: DateTime?,
    @Serializable(with = DateTimeSerializer::class)
    @SerialName("first_play")
    val startDate: DateTime?,
    @Serializable(with = DateTimeSerializer::class)
    @SerialName("purchase_date")
    val purchaseDate: DateTime,
    @Serializable(with = ImageUrlSerializer::class)
    @SerialName("image_url")
    val imageUrl: ImageUrl,
    @Serializable(with = DateTimeSerializer::class)
    @SerialName("release_date")
    val releaseDate: DateTime?,
    @Serializable(with = UrlSerializer::class)
    @SerialName("downpour_url")
    val downpourUrl: Url,
    val author: String,
    val series: String?,
    @SerialName("is_drm")
    val isDrm: Boolean,
    @Serializable(with = PlayTimeSerializer::class)
    val runtime: PlayTime,
    @SerialName("is_rental")
    val isRental: Boolean,
    @SerialName("is_downloadable")
    val isDownloadable: Boolean,
    @SerialName("is_ebook")
    val isEbook: Boolean
)
