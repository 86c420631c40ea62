/*
 * Dispatches FetchWishlist only while the wishlist's loading state is not FINISHED, so repeated
 * calls after a completed load do nothing.
 */
package com.dorvevia.ui.navigation

import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState

fun fetchWishlistIfNeeded(
    store: Store<AppState>
) {
    if (store.state.wishlist.loadingState != LoadingState.FINISHED) {
        store.dispatch(WishlistRequest.FetchWishlist())
    }
}
