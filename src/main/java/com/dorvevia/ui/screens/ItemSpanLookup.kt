package com.dorvevia.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dorvevia.domain.book.model.LibraryBook

// Maps a grid index to the span of the book at that index.
class ItemSpanLookup(
    private val span: LazyGridItemSpanScope.(LibraryBook) -> GridItemSpan,
    private val items: List<LibraryBook>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The span lambda runs with the grid scope as receiver; index must lie within items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
