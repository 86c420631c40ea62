/*
 * Decodes a JSON body that carries only a boolean success flag.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class SuccessFailResponse(val success: Boolean)
