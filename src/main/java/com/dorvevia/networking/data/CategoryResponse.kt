/*
 * Holds one category decoded with kotlinx.serialization; its book entry may be null.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val id: Int,
    val label: String,
    val book: CategoryDataBookInfo?
)
