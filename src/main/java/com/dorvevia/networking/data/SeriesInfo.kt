/*
 * Kotlinx serialization model of a series with a name, a number and its SKU entries.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the JSON keys onto differently named properties.
 */
@Serializable
data class SeriesInfo(@SerialName( "name")val seriesName: String, @SerialName("number_in_series") val numInSeries: Int,
                      @SerialName("skus_in_series") val booksInSeries: List<SkuInfo>)
