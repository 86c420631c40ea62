/*
 * Reduces the wishlist state. Fetch actions drive loadingState and the book list, while remove,
 * rollback and add actions edit the list. Selection actions keep each book's isSelected flag in
 * step with multiSelectionOpen and multiSelectionCount. The result's bookInfo is then reduced with
 * the WISHLIST type.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.actions.ClearWishlistSelection
import com.dorvevia.domain.actions.ToggleWishlistSelectAll
import com.dorvevia.domain.actions.ToggleWishlistSelection
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.WishlistState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.replace

fun wishlistReducer(action: Action, state: AppState): WishlistState {
    var newState = state.wishlist

    // Login resets to a default WishlistState, dropping the previous books. A failed fetch keeps
    // the books already held and only ends loading.
    when (action) {
        is UserRequest.LoginUser.Success ->
            newState = WishlistState()

        is WishlistRequest.FetchWishlist ->
            newState = newState.copy(
                loadingState = LoadingState.LOADING
            )

        is WishlistRequest.FetchWishlist.Success ->
            newState = newState.copy(
                books = action.wishlistBookResponse.map { it.mapToBookDao() },
                loadingState = LoadingState.FINISHED
            )

        is WishlistRequest.FetchWishlist.Failure ->
            newState = newState.copy(
                loadingState = LoadingState.FINISHED
            )

        is WishlistRequest.RemoveWishlistItems.Success -> {
            // Matches ids against activeProduct.sku, not bookId, and minus drops every listed
            // book, e.g. ids {a, b} on books a, b, c leave just c.
            val booksToRemove =
                newState.books.filter { action.bookIds.contains(it.activeProduct.sku) }.toSet()
            newState = newState.copy(
                books = newState.books.minus(booksToRemove)
            )
        }

        is WishlistRequest.RemoveWishlistItems.Rollback -> {
            // Rolled-back books return at the front of the list.
            newState = newState.copy(
                books = action.rollbackData + newState.books
            )
        }

        is WishlistRequest.AddWishlistItem.Success -> {
            val book = action.wishlistItem.mapToBookDao()
            // A book equal to one already listed is skipped, so a repeated success changes
            // nothing.
            if (!newState.books.contains(book)) {
                newState = newState.copy(
                    books = newState.books + book
                )
            }
        }

        is ClearWishlistSelection ->
            newState = clearMultiSelection(state.wishlist)

        is ToggleWishlistSelectAll ->
            newState = if (state.wishlist.books.any { !it.isSelected }) {
                // This branch runs when any book is unselected; an empty list takes the clear
                // branch. multiSelectionCount is the list size, e.g. 5 books gives 5.
                newState.copy(
                    books = newState.books.map { it.copy(isSelected = true) },
                    multiSelectionOpen = true,
                    multiSelectionCount = newState.books.size
                )
            } else {
                // Reached when every book is already selected, so select-all acts as clear-all.
                clearMultiSelection(state.wishlist)
            }

        is ToggleWishlistSelection -> {
            // Swaps the item for a clone with its selection flipped, then recounts. With 3 books
            // and one selected, selecting a second gives count 2 and open true, while deselecting
            // the only one gives 0 and false.
            val books = newState.books.replace(
                action.item as BookDao,
                action.item.clone(!action.item.isSelected)
            )
            newState = newState.copy(
                books = books,
                multiSelectionOpen = books.any { it.isSelected },
                multiSelectionCount = books.count { it.isSelected }
            )
        }
    }

    return newState.copy(
        bookInfo = activeBookInfoReducer(action, newState.bookInfo, AboutBookType.WISHLIST, newState.bookInfo.book?.bookId)
    )
}

private fun clearMultiSelection(currentState: WishlistState): WishlistState {
    return currentState.copy(
        books = currentState.books.map { it.copy(isSelected = false) },
        multiSelectionOpen = false,
        multiSelectionCount = 0
    )
}
