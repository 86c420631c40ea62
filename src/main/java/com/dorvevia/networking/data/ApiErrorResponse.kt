/*
 * Error payload in which only message is serialized.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient fields are skipped and decode as 500 and "Error".
 */
@Serializable
data class ApiErrorResponse(
    val message: String,
    @Transient
    val statusCode: Int = 500,
    @Transient
    val error: String = "Error"
)
