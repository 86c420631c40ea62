/*
 * Wraps a book-aware menu callback as a one-argument function that passes the captured book on
 * every invoke.
 */
package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.ui.utils.MenuItem

internal class MenuItemSelected(
    private val onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
    private val item: LibraryBook,
) : (MenuItem) -> Unit {
    override fun invoke(itemMenu: MenuItem) {
        onMenuItemClick(itemMenu, item)
    }
}
