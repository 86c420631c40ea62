/*
 * Serializable reply; title and message default to null when the input omits them.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionResponse(
    val title: String? = null,
    val message: String? = null,
)
