/*
 * Library multi-select case carrying the MultiSelectData<BookDao> item; equality compares that
 * item.
 */
package com.dorvevia.domain.actions

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.MultiSelectData

data class ToggleLibrarySelection(
    val item: MultiSelectData<BookDao>
): LibraryMultiSelectAction()
