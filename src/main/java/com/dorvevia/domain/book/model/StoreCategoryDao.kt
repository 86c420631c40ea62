/*
 * Holds one store category's state: its featured book, paged results and loading status.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.LoadingState

/**
 * loadingState defaults from books: an empty list gives LOADING and a non-empty one gives
 * FINISHED, unless a value is passed.
 */
data class StoreCategoryDao(
    val categoryId: Int = 0,
    val label: String,
    val book: StoreCategoryBookDao? = null,
    val bookAbout: ActiveBook = ActiveBook(),
    val page: Int = 0,
    val books: List<SearchResultDao> = emptyList(),
    val loadingState: LoadingState = if (books.isEmpty()) LoadingState.LOADING else LoadingState.FINISHED
)
