/*
 * Holds one book entry in category data, decoded from JSON.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sku key must hold a JSON array of strings.
 */
@Serializable
data class CategoryDataBookInfo(
    val title: String,
    @SerialName("image_url")
    val imageUrl: String,
    val sku: List<String>
)
