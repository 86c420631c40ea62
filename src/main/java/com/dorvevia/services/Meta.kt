package com.dorvevia.services

import kotlinx.serialization.Serializable

/**
 * Holds data to recognise which file is being processed
 */
@Serializable
data class Meta(
    val id: String,
    val sku: String,
    val title: String,
    val numberOfTracks: Int? = null,
    val currentTrack: Int? = null,
)
