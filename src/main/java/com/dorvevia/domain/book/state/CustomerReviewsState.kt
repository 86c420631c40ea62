/*
 * Holds customer reviews, their loading state, and a flag for submitting one's own review.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.CustomerReviewDao

data class CustomerReviewsState(
    val loadingState: LoadingState = LoadingState.LOADING,
    val reviews: List<CustomerReviewDao> = emptyList(),
    val isMyReviewSubmitting: Boolean = false
)
