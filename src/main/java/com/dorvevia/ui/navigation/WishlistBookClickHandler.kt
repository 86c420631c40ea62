/*
 * Handles a tap on a wishlist grid book: toggles its selection while multi-select is open,
 * otherwise opens that book's about screen.
 */
package com.dorvevia.ui.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.dorvevia.domain.actions.ToggleWishlistSelection
import com.dorvevia.domain.book.model.MultiSelectGridBook
import com.dorvevia.domain.book.state.WishlistState
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

class WishlistBookClickHandler(
    private val wishlistState: State<WishlistState>,
    private val store: Store<AppState>,
    private val navController: NavController
) : (MultiSelectGridBook) -> Unit {
    override fun invoke(book: MultiSelectGridBook) {
        // The state is read at click time, so the choice follows the latest multiSelectionOpen
        // value rather than the one at construction.
        if (wishlistState.value.multiSelectionOpen) {
            store.dispatch(ToggleWishlistSelection(book))
        } else {
            navController.navigate(
                route = LeafScreen.WishlistBookAbout.createRoute(
                    book.title,
                    book.bookId
                )
            )
        }
    }
}
