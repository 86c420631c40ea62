/*
 * Immutable snapshot pairing the active book with store categories and a loading status.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.StoreCategoryDao

data class StoreCategoryState(
	val bookInfo: ActiveBook = ActiveBook(),
	val categories: List<StoreCategoryDao> = emptyList(),
	val loadingState: LoadingState = LoadingState.LOADING
)
