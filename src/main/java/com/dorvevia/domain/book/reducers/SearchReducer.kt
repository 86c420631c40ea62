/*
 * Keeps the paged search results in app state by turning search, wishlist and session actions into
 * a new copy of the search state. A success with the reset sentinel, a successful login or a data
 * flush replaces the state with a fresh default. Other successes either replace the hits or append
 * them, depending on whether the page number has changed. Wishlist successes flip the inWishlist
 * flag on matching hits. Every action then also passes through the shared book-info reducer for
 * the search detail view.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.actions.FlushAllUnusedData
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.SearchBookState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState

/**
 * When [StoreRequest.FetchSearchResults.Success.nbPages] is -22 this is a flag to reset the [SearchBookState]
 */
const val RESET_SEARCH = -22

fun searchReducer(action: Action, state: AppState): SearchBookState {
    var searchResults = state.searchResults

    when {
        action is UserRequest.LoginUser.Success ||
                action is FlushAllUnusedData -> searchResults = SearchBookState()
        // A failed search empties the hits and zeroes the paging fields, but keeps the last query.
        action is StoreRequest.FetchSearchResults.Failure -> {
            searchResults = searchResults.copy(
                books = listOf(),
                page = 0,
                nbPages = 0,
                hitsPerPage = 0,
                loadingState = LoadingState.FINISHED
            )
        }
        action is StoreRequest.FetchSearchResults.Success -> {
            // The sentinel takes priority over any hits in the action, so a reset success never
            // shows results.
            if (action.nbPages == RESET_SEARCH) {
                searchResults = SearchBookState()
            } else {
                // The same page number as the stored one means a fresh or repeated fetch, so the
                // hits replace the list. For example, stored page 2 with incoming page 2 gives
                // only the new hits.
                if (action.page == searchResults.page) {
                    searchResults = searchResults.copy(
                        searchQuery = action.searchQuery,
                        books = action.hits,
                        page = action.page,
                        nbPages = action.nbPages,
                        hitsPerPage = action.hitsPerPage,
                        loadingState = LoadingState.FINISHED
                    )
                } else {
                    // A different page number is treated as the next page. For example, 20 stored
                    // hits and 20 new hits on page 3 give a list of 40 with page set to 3.
                    searchResults = searchResults.copy(
                        searchQuery = action.searchQuery,
                        books = searchResults.books + action.hits,
                        page = action.page,
                        nbPages = action.nbPages,
                        hitsPerPage = action.hitsPerPage,
                        loadingState = LoadingState.FINISHED
                    )
                }
            }
        }

        action is WishlistRequest.AddWishlistItem.Success -> {
            // With no hits there is nothing to flag, so the state is left untouched.
            if (searchResults.books.isNotEmpty()) {
                val updatedSearchResults = searchResults.books.map { searchResult ->
                    if (searchResult.bookId == action.wishlistItem.bookId) {
                        // Wishlist item has been added, so make sure it shows as on the wishlist
                        searchResult.copy(inWishlist = true)
                    } else {
                        searchResult
                    }
                }

                searchResults = searchResults.copy(books = updatedSearchResults)
            }
        }

        action is WishlistRequest.RemoveWishlistItems.Success -> {
            if (searchResults.books.isNotEmpty()) {
                // Several books can be removed at once, so each hit is checked against the whole
                // set of removed ids.
                val updatedSearchResults = searchResults.books.map { searchResult ->
                    if (action.bookIds.contains(searchResult.bookId)) {
                        // Wishlist item has been removed, so make sure it shows as not on the wishlist
                        searchResult.copy(inWishlist = false)
                    } else {
                        searchResult
                    }
                }

                searchResults = searchResults.copy(books = updatedSearchResults)
            }
        }
    }

    // Applied after every action so the search detail view follows the same dispatch. Its book id
    // comes from the book currently shown in that view.
    return searchResults.copy(bookInfo = activeBookInfoReducer(
        action = action,
        bookInfoState = searchResults.bookInfo,
        aboutBookType = AboutBookType.SEARCH,
        bookId = searchResults.bookInfo.book?.bookId
    ))
}
