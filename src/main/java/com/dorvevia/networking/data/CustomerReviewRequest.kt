/*
 * Review payload for kotlinx.serialization; construction throws IllegalArgumentException on short
 * titles, empty bodies or negative ratings.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class CustomerReviewRequest(
    val nickname: String,
    val title: String,
    val detail: String,
    val overallPerformance: Float,
    val narration: Float,
    val story: Float,
) {
    init {
        // A three-character title like "abc" fails; "abcd" passes.
        require(title.length > 3) {
            "Review title must be at least 4 characters long"
        }
        require(detail.isNotEmpty()) {
            "Review body cannot be empty"
        }
        // Zero is allowed and no upper bound is checked; NaN fails these comparisons and is
        // rejected.
        require(overallPerformance >= 0 && narration >= 0.0 && story >= 0) {
            "ratings must be greater than or equal to zero."
        }
    }
}
