/*
 * Immutable library state combining the active book, filter settings, multi-selection status,
 * series names and book lists; as a data class, it changes only through copy.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.db.SeriesNames
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.networking.data.datatypes.PlayTime

/**
 * Defaults describe a first load: loading, not refreshed, default filters, selection closed with a
 * zero count, and all lists empty.
 */
data class UserLibraryState(
    val bookInfo: ActiveBook = ActiveBook(),
    val isRefreshed: Boolean = false,
    val loadingState: LoadingState = LoadingState.LOADING,
    val lastFilterConfig: BookRequest.LibraryFilters =
        BookRequest.LibraryFilters(),
    val multiSelectionOpen: Boolean = false,
    val multiSelectionCount: Int = 0,
    val maxLibraryRuntime: PlayTime =
        PlayTime(100000000L),
    val seriesNames: List<SeriesNames> = emptyList(),
    val allUserBooks: List<BookDao> = emptyList(),
    val audioBooks: List<BookDao> = emptyList()
)
