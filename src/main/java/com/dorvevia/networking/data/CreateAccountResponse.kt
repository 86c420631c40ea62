/*
 * Holds the account-creation reply, reading the JSON key customerID into the customerId property.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountResponse(
    @SerialName("customerID") val customerId: String,
    val email: String
)
