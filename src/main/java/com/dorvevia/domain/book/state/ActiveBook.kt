/*
 * Groups one book's optional record with its track, bookmark, review and loading states, all
 * defaulting to unloaded.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.BookDao

data class ActiveBook(
    val book: BookDao? = null,
    val trackListState: TrackListState = TrackListState(),
    val bookmarkState: BookmarkState = BookmarkState(),
    val customerReviews: CustomerReviewsState = CustomerReviewsState(),
    val loadingState: LoadingState = LoadingState.LOADING
)
