/*
 * Bookmark multi-select case carrying the MultiSelectData<BookmarkDao> item; equality compares
 * that item.
 */
package com.dorvevia.domain.actions

import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.MultiSelectData

data class ToggleBookmarkSelection(
    val item: MultiSelectData<BookmarkDao>
): BookmarkMultiSelectAction()
