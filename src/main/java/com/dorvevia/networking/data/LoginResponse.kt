/*
 * Decodes a login reply into an id, session id and credit count; JSON keys must match the property
 * names exactly.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val id: String,
    val sessionId: String,
    val credits: Int,
)
