/*
 * Wraps a single user id for kotlinx.serialization, which reads and writes it under the JSON key
 * userId.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class MigrationData(
    val userId: String
)
