/*
 * Derives the next ActiveBook for one screen slot, named by aboutBookType, from the current state
 * and one action. Every call first passes the track list and bookmark sub-states through their own
 * reducers. It then changes only the part of the state the action touches. Actions that carry an
 * aboutBookType apply only when it matches the caller's slot. Purchase, download and wishlist
 * actions match the held book by sku, id or bookId. No branch mutates the input: each one
 * reassigns activeBook to a copy or to a fresh instance.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.actions.ClearLongDescription
import com.dorvevia.domain.actions.UpdateActiveProduct
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.CustomerReviewsState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Action
import com.dorvevia.replace

/**
 * bookId is optional. When it is null, the guard below never returns early, and
 * UpdateActiveProduct applies whatever the product's sku is.
 */
fun activeBookInfoReducer(action: Action, bookInfoState: ActiveBook, aboutBookType: AboutBookType, bookId: String? = null): ActiveBook {

    // Actions meant for a different book leave this state untouched
    if (bookId != null && bookInfoState.book?.bookId != null && (bookInfoState.book.bookId != bookId)) return bookInfoState

    // The sub-reducers run for every action that gets past the guard, including actions the when
    // below ignores. The early return above is the only path that skips them.
    var activeBook = bookInfoState.copy(
        trackListState = activeBookTrackListReducer(action, bookInfoState.trackListState),
        bookmarkState = activeBookBookmarkReducer(action, bookInfoState.bookmarkState)
    )

    when (action) {

        is ClearLongDescription -> {
            // Resets the whole state to defaults for the matching slot. This also discards the
            // track list and bookmarks that were reduced a few lines earlier.
            if (aboutBookType == action.aboutBookType) activeBook = ActiveBook()
        }

        is UpdateActiveProduct -> {
            // The book id is the product sku without its two-character prefix
            if (bookId == null || action.product.sku.drop(2) == bookId) {
                // For example, sku "AB123" matches bookId "123". If no book is held, book stays
                // null, because copy is only called through the safe call.
                activeBook = activeBook.copy(
                    book = activeBook.book?.copy(activeProduct = action.product)
                )
            }
        }

        is BookRequest.FetchUserReviews.Success -> {
            // This branch has no aboutBookType check. Any slot that passed the guard takes the
            // reviews wholesale and marks loading FINISHED.
            activeBook = activeBook.copy(customerReviews = CustomerReviewsState(LoadingState.FINISHED, reviews = action.customerReviews))
        }

        is BookRequest.BookAboutSuccess -> {
            if (aboutBookType == action.aboutBookType) {
                val bookData = action.bookData
                // The PLAYING slot keeps its existing book and overwrites only the listed fields,
                // so fields such as downloadState and downloadProgress survive. Every other slot
                // replaces the entire state, which drops reviews, track list and bookmarks.
                activeBook = if (aboutBookType == AboutBookType.PLAYING) {
                    activeBook.copy(
                        book = activeBook.book?.copy(
                            activeProduct = bookData.activeProduct,
                            authorInfo = bookData.authorInfo,
                            description = bookData.description,
                            abridgement = bookData.abridgement,
                            category = bookData.category,
                            imprint = bookData.imprint,
                            editorialQuotes = bookData.editorialQuotes,
                            sampleUrl = bookData.sampleUrl,
                            inWishlist = bookData.inWishlist,
                            seriesInfo = bookData.seriesInfo,
                            products = bookData.products
                        )
                    )
                } else {
                    ActiveBook(
                        book = bookData,
                        loadingState = LoadingState.FINISHED
                    )
                }
            }
        }

        is BookRequest.SubmitUserReview -> {
            // Sets the in-progress flag. The Success and Failure branches below are the ones that
            // clear it.
            if (aboutBookType == action.aboutBookType) {
                activeBook = activeBook.copy(
                    customerReviews = activeBook.customerReviews.copy(isMyReviewSubmitting = true)
                )
            }
        }

        is BookRequest.SubmitUserReview.Success -> {
            if (aboutBookType == action.aboutBookType) {
                // If the list already holds one of the user's own reviews, the result goes through
                // replace with an isMine predicate; otherwise the submitted reviews are appended.
                // Both paths clear isMyReviewSubmitting.
                activeBook = activeBook.copy(
                    customerReviews = if (activeBook.customerReviews.reviews.any { it.isMine }) {
                        // The inner copy builds a temporary ActiveBook only so its customerReviews
                        // can be read. The outer copy then sets the flag on that result.
                        activeBook.copy(
                            customerReviews = activeBook.customerReviews.copy(
                                reviews = activeBook.customerReviews.reviews.replace(
                                    action.customerReviews
                                ) { old, _ -> old.isMine }
                            )
                        )
                    } else {
                         activeBook.copy(
                            customerReviews = activeBook.customerReviews.copy(
                                reviews = activeBook.customerReviews.reviews + action.customerReviews
                            )
                        )
                    }.customerReviews.copy(isMyReviewSubmitting = false))
            }
        }

        is BookRequest.SubmitUserReview.Failure -> {
            // On failure the existing reviews stay as they were, and only the flag is cleared.
            if (aboutBookType == action.aboutBookType) {
                activeBook = activeBook.copy(
                    customerReviews = activeBook.customerReviews.copy(isMyReviewSubmitting = false)
                )
            }
        }

        is PurchaseRequests.StartPurchaseRequest -> {
            // Applies only to the book whose active product's sku matches. It marks the purchase
            // as in progress and not yet in the library.
            if (activeBook.book?.activeProduct?.sku == action.sku) {
                updateActiveProductIsBeingPurchased(activeBook, true, false)?.let { product ->
                    activeBook = activeBook.copy(
                        book = activeBook.book?.copy(
                            activeProduct = product
                        )
                    )
                }
            }
        }

        is PurchaseRequests.RedeemBookForPurchase.Success -> {
            // A successful redeem ends the purchase and marks the product as in the user's
            // library.
            if (activeBook.book?.activeProduct?.sku == action.sku) {
                updateActiveProductIsBeingPurchased(activeBook, false, true)?.let { product ->
                    activeBook = activeBook.copy(
                        book = activeBook.book?.copy(
                            activeProduct = product
                        )
                    )
                }
            }
        }

        // Neither failure action checks a sku. Any held active product has its purchase flag
        // cleared.
        PurchaseRequests.FailureNoMessage, is PurchaseRequests.Failure -> {
            // Falls back to false when there is no book or active product, so a failure never adds
            // a product to the library.
            val isInUserLibrary = activeBook.book?.activeProduct?.isInUserLibrary ?: false
            updateActiveProductIsBeingPurchased(activeBook, false, isInUserLibrary)?.let { product ->
                activeBook = activeBook.copy(
                    book = activeBook.book?.copy(
                        activeProduct = product
                    )
                )
            }
        }

        is DownloaderRequest.StartDownload.StartSuccess -> {
            // A download start matches on the active product's sku. The two download branches
            // below match on the book's id instead.
            if (activeBook.book?.activeProduct?.sku == action.newDownloadBook.activeProduct.sku) {
                activeBook = activeBook.copy(book = activeBook.book?.copy(downloadState =  DownloadState.DOWNLOADING))
            }
        }

        is DownloaderRequest.UpdateBookDownloadState -> {
            if (activeBook.book?.id == action.id) {
                // Copies the downloader's reported state as it is, so later updates overwrite
                // earlier ones.
                activeBook = activeBook.copy(book = activeBook.book?.copy(downloadState =  action.downloadState))
            }
        }

        is DownloaderRequest.UpdateTrackState.Success -> {
            if (activeBook.book?.id == action.id) {
                activeBook = activeBook.copy(
                    book = activeBook.book?.copy(
                        downloadProgress = action.progress
                    )
                )
            }
        }

        is WishlistRequest.AddWishlistItem.Success -> {
            // Matches the added item's bookId against the held book's bookId.
            if (activeBook.book?.bookId == action.wishlistItem.bookId) {
                activeBook = activeBook.copy(book = activeBook.book?.copy(inWishlist = true))
            }
        }

        is WishlistRequest.RemoveWishlistItems.Success -> {
            // When no book is held, the lookup is for a null bookId, and this branch changes
            // nothing.
            if (action.bookIds.contains(activeBook.book?.bookId)) {
                activeBook = activeBook.copy(book = activeBook.book?.copy(inWishlist = false))
            }
        }
     }

    return activeBook
}

/**
 * Returns null when there is no book or no active product. The callers' ?.let then leaves the
 * state unchanged. Only the two purchase flags are altered on the AudioBook copy.
 */
private fun updateActiveProductIsBeingPurchased(newState: ActiveBook, isBeingPurchased: Boolean, isInUsersLibrary: Boolean): Product? = newState.book?.activeProduct?.run {
    when (this) {
        is AudioBook -> copy(isBeingPurchased = isBeingPurchased, isInUserLibrary = isInUsersLibrary)
    }
}
