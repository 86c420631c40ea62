/*
 * Wraps the top-level reviews array of a response, with each entry decoded as a Review.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsResponse(
    val reviews: List<Review>
)
