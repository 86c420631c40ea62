/*
 * Maps a menu choice on a search result to a wishlist request for that book.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.model.GridBook
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.dorvevia.ui.utils.AddToWishlist
import com.dorvevia.ui.utils.MenuItem
import com.dorvevia.ui.utils.RemoveFromWishlist
import com.dorvevia.ui.utils.Share

class SearchBookMenuActionHandler(val store: Store<AppState>) : (MenuItem, GridBook) -> Unit {

    override fun invoke(
        menuItem: MenuItem,
        book: GridBook
    ) {
        // Any MenuItem other than the two wishlist items is ignored.
        when (menuItem) {
            AddToWishlist -> {
                store.dispatch(WishlistRequest.AddWishlistItem(bookId = book.bookId))
            }
            RemoveFromWishlist -> {
                // Removal takes a list of ids, so the single book is wrapped in a one-element
                // list.
                store.dispatch(WishlistRequest.RemoveWishlistItems(listOf(book.bookId)))
            }
            Share -> {
                // Sharing triggers no action here.
            }
            else -> Unit
        }
    }
}
