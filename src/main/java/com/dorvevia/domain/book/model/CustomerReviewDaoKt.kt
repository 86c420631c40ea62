/*
 * Converts a network Review into a CustomerReviewDao by copying each field by name.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.Review

fun Review.toDao(): CustomerReviewDao {
    // isMine is set only when the review's customerId is exactly the string "me".
    return CustomerReviewDao(
        createdAt = createdAt,
        title = title,
        detail = detail,
        nickname = nickname,
        narration = narration,
        story = story,
        overallPerformance = overallPerformance,
        isMine = customerId == "me"
    )
}
