/*
 * Holds a search query, paged results at 25 hits per page, and one book's details, starting at
 * page zero of one.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.SearchResultDao

data class SearchBookState(
    val searchQuery: String = "",
    val bookInfo: ActiveBook = ActiveBook(),
    val books: List<SearchResultDao> = emptyList(),
    val page: Int = 0,
    val nbPages: Int = 1,
    val hitsPerPage: Int = 25,
    val loadingState: LoadingState = LoadingState.LOADING
)
