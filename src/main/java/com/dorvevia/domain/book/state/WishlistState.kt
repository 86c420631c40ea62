/*
 * Immutable paged wishlist state; defaults start loading on page 0 with 25 books per page and
 * selection closed.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.BookDao

data class WishlistState(
	val bookInfo: ActiveBook = ActiveBook(),
	val books: List<BookDao> = emptyList(),
	val page: Int = 0,
	val numberPerPage: Int = 25,
	val multiSelectionOpen: Boolean = false,
	val multiSelectionCount: Int = 0,
	val loadingState: LoadingState = LoadingState.LOADING
)
