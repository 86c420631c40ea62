/*
 * Pairs remaining book time with an integer overall progress, without defaults.
 */
package com.dorvevia.domain.book.state

data class BookProgress(
    val bookTimeRemaining: Long,
    val bookOverallProgress: Int
)
