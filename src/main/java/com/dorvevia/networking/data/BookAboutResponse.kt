/*
 * Holds the decoded "about" details of one book, read with kotlinx.serialization from snake_case
 * keys into camelCase properties. Two values go through custom serializers: the release date
 * becomes a klock DateTime and the image URL becomes an ImageUrl.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.dorvevia.networking.data.serializers.ImageUrlSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only seriesInfo and the three person and product lists have defaults, so only those keys may be
 * absent from the payload. The other nullable fields still need their key, even if its value is
 * null, unless the decoder's configuration relaxes this.
 */
@Serializable
data class BookAboutResponse(
        val title: String,
        val subtitle: String?,
        val abridgement: String,
        @SerialName("series_info_new")
        val seriesInfo: SeriesInfo? = null,
        @SerialName("release_date")
        @Serializable(with = DateTimeSerializer::class)
        val releaseDate: DateTime?,
        @SerialName("number_in_series")
        val numberInSeries: Int?,
        @SerialName("narrator_info")
        val narratorInfo: List<PersonInfo> = listOf(),
        @SerialName("author_info")
        val authorInfo: List<PersonInfo> = listOf(),
        val runtime: Float?,
        val imprint: String?,
        val provider: String?,
        val author: String,
        val narrator: String?,
        @SerialName("image_url")
        @Serializable(with = ImageUrlSerializer::class)
        val imageUrl: ImageUrl,
        val description: String,
        val category: String?,
        @SerialName("sample_url")
        val sampleUrl: String?,
        val quotes: List<QuoteResponse>,
        val products: List<ProductResponse> = listOf()
)
