/*
 * Models one search-suggestion hit decoded from JSON, renaming snake_case keys such as web_url,
 * sku and book_id to Kotlin properties. The image URL and SKU values go through custom serializers
 * that produce ImageUrl and BookProducts instead of using default decoding.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.serializers.BookProductSerializer
import com.dorvevia.networking.data.serializers.ImageUrlSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the eight keys is missing.
 */
@Serializable
internal data class SuggestionHit(
    val title: String,
    @SerialName("web_url")
    val webUrl: String,
    @SerialName("image_url")
    @Serializable(with = ImageUrlSerializer::class)
    val imageUrl: ImageUrl,
    @SerialName("sku")
    @Serializable(with = BookProductSerializer::class)
    val availableProducts: BookProducts,
    val author: String,
    val narrator: String,
    @SerialName("book_id")
    val bookId: String,
    @SerialName("_highlight_result")
    val highlightResult: HighlightResult,
)
