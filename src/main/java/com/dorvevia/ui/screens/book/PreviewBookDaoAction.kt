package com.dorvevia.ui.screens.book

import com.dorvevia.domain.book.model.BookDao

/**
 * Ignores the given BookDao; no-op shared singleton.
 */
internal object PreviewBookDaoAction : (BookDao) -> Unit {
    override fun invoke(it: BookDao) {
    }
}
