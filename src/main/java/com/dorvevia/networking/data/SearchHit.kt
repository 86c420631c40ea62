/*
 * Models one search result for kotlinx.serialization, mapping snake_case JSON keys to properties
 * and using custom serializers for the image URL and release date.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.ImageUrlSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing release_date decodes as DateTime.now() at decode time; the other fields have no
 * default, so each must be present.
 */
@Serializable
data class SearchHit(
    val title: String,
    @SerialName(value = "web_url") val webUrl: String,
    @SerialName(value = "image_url") @Serializable(with = ImageUrlSerializer::class) val imageUrl: ImageUrl,
    val author: String,
    @SerialName(value = "release_date") @Serializable(with = DateTimeSerializer::class) val releaseDate: DateTime = DateTime.now(),
    @SerialName(value = "book_id") val bookId: String,
)
