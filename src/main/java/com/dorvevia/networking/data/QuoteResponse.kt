/*
 * Serializable quote holder; attr defaults to null when the payload omits it.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class QuoteResponse(
    val quote: String,
    val attr: String? = null,
)
