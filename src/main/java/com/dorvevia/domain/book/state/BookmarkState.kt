/*
 * Holds the bookmark list and its loading state, plus a multi-selection flag and count, starting
 * empty.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.BookmarkDao

data class BookmarkState(
    val loadingState: LoadingState = LoadingState.LOADING,
    val bookmarks: List<BookmarkDao> = emptyList(),
    val multiSelectionOpen: Boolean = false,
    val multiSelectionCount: Int = 0
)
