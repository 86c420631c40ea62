/*
 * Wishlist multi-select case holding MultiSelectData<BookDao>, the same item type as library
 * selection.
 */
package com.dorvevia.domain.actions

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.MultiSelectData

data class ToggleWishlistSelection(
    val item: MultiSelectData<BookDao>
) : WishlistMultiSelectActions()
