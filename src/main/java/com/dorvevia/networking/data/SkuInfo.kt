/*
 * Serializable pairing of a SKU string with its number_in_series integer.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SkuInfo(val sku: String,  @SerialName("number_in_series") val numberInSeries: Int)
