/*
 * Carries per-field match levels for title, author and narrator, mapped from snake_case JSON keys
 * by kotlinx.serialization's @SerialName.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HighlightResult(
    @SerialName("title_match_level") val titleMatchLevel: String,
    @SerialName("author_match_level") val authorMatchLevel: String,
    @SerialName("narrator_match_level") val narratorMatchLevel: String
)
