/*
 * Reads the capitalised "Total" key into total, which must be present when decoding.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    @SerialName("Total")
    val total: Int,
)
