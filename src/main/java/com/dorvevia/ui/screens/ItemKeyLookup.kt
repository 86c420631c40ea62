package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook

// Maps a grid index to the key of the book at that index.
class ItemKeyLookup(
    private val key: (LibraryBook) -> Any,
    private val items: List<LibraryBook>
) : (Int) -> Any {
    /**
     * Index must lie within items; a duplicate key makes the lazy grid throw.
     */
    override fun invoke(index: Int) = key(items[index])
}
