/*
 * One customer review: its title and text, the reviewer's nickname, three float ratings, and
 * whether the current customer wrote it.
 */
package com.dorvevia.domain.book.model

import com.soywiz.klock.DateTime

data class CustomerReviewDao(
    val createdAt: DateTime,
    val title: String,
    val detail: String,
    val nickname: String,
    val overallPerformance: Float,
    val narration: Float,
    val story: Float,
    val isMine: Boolean
)
