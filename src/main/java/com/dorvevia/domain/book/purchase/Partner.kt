/*
 * Identifies the purchase store; kotlinx serialization writes the constants as "google" and
 * "apple".
 */
package com.dorvevia.domain.book.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Partner {
    @SerialName("google")
    GOOGLE,
    @SerialName("apple")
    APPLE
}
