/*
 * Serializable payload holding a required list of sku strings.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveFromWishlistRequest(val skus: List<String>)
