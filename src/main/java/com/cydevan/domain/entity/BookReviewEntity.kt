package com.cydevan.domain.entity

import org.joda.time.DateTime

/**
 * Ratings stay 0 when the review does not carry them.
 */
class BookReviewEntity {
    var createdAt: DateTime? = null
    var nickname: String? = null
    var review: String? = null
    var reviewTitle: String? = null
    var storyRating = 0
    var narrationRating = 0
    var overallPerformanceRating = 0
}
