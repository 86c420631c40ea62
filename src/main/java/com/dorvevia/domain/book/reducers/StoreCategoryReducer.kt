/*
 * Computes the next store category state from an action and the whole app state. Each category
 * holding an embedded book first has its bookAbout reduced, and the matching branch then replaces,
 * resets, extends or re-flags the categories. Last, the top-level bookInfo is reduced as well.
 * Every step copies rather than mutates, and the branches start from newState, which already
 * carries the embedded-book update.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.actions.FlushAllUnusedData
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.StoreCategoryState
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.replace

fun storeCategoryReducer(action: Action, state: AppState): StoreCategoryState {
    val currentState = state.storeCategories

    // update local state active book info
    val categoryList = currentState.categories.map { category ->
        if (category.book != null) {
            // Only categories with a book are reduced, keyed by that book's id under
            // BROWSE_EMBEDDED; the rest pass through unchanged.
            category.copy(
                bookAbout = activeBookInfoReducer(action, category.bookAbout, AboutBookType.BROWSE_EMBEDDED, category.book.bookId)
            )
        } else {
            category
        }
    }

    var newState = currentState.copy(
        categories = categoryList
    )

    when (action) {
        is StoreRequest.FetchStoreCategories.Success -> {
            // The fetched list replaces everything, so the embedded-book updates made above are
            // lost for this action.
            newState = newState.copy(
                categories = action.categories,
                loadingState = LoadingState.FINISHED
            )
        }
        is FlushAllUnusedData -> {
            newState = newState.copy(
                categories = newState.categories.map { homeCategoryDao ->
                    if (homeCategoryDao.categoryId != action.categoryId ?: 0) {
                        homeCategoryDao.copy(
                            page = 0,
                            books = listOf(),
                            loadingState = LoadingState.LOADING
                        )
                    } else {
                        homeCategoryDao
                    }
                }
            )
        }
        is StoreRequest.FetchStoreCategoryData.Success -> {
            // Looks the category up by list position action.categoryId and appends the new books
            // after those held, e.g. 20 held plus 10 fetched gives 30.
            val dao = newState.categories[action.categoryId].copy(
                page = action.page,
                books = newState.categories[action.categoryId].books + action.categoryBookData,
                loadingState = LoadingState.FINISHED
            )
            // The predicate picks the entry whose categoryId equals the action's to take the
            // updated copy.
            newState = newState.copy(
                categories = newState.categories.replace(
                    dao,
                    { old, _ -> old.categoryId == action.categoryId }
                )
            )
        }
        is WishlistRequest.AddWishlistItem.Success -> {
            // Flags every book with the added bookId as wishlisted, in all categories.
            if (newState.categories.isNotEmpty()) {
                newState = newState.copy(
                    categories = newState.categories.map { category ->
                        category.copy(
                            books = category.books.map { book ->
                                if (book.bookId == action.wishlistItem.bookId) {
                                    book.copy(
                                        inWishlist = true
                                    )
                                } else {
                                    book
                                }
                            }
                        )
                    }
                )
            }
        }
        is WishlistRequest.RemoveWishlistItems.Success -> {
            // Clears the flag on any book whose bookId is among the removed ids, across all
            // categories.
            if (newState.categories.isNotEmpty()) {
                newState = newState.copy(
                    categories = newState.categories.map { category ->
                        category.copy(
                            books = category.books.map { book ->
                                if (action.bookIds.contains(book.bookId)) {
                                    book.copy(
                                        inWishlist = false
                                    )
                                } else {
                                    book
                                }
                            }
                        )
                    }
                )
            }
        }
    }

    // book?.bookId passes null when bookInfo holds no book.
    return newState.copy(
        bookInfo = activeBookInfoReducer(action, newState.bookInfo, AboutBookType.BROWSE, newState.bookInfo.book?.bookId)
    )
}
