/*
 * Wraps wishlist REST calls as Request objects whose execute reads an AppState snapshot through
 * state(null), calls one RestApi method and reports the outcome only by dispatching the nested
 * action classes. Fetching dispatches exactly one of Success or Failure. Adding is refused for
 * demo accounts before any network call. Removing updates state optimistically before the call and
 * dispatches a Rollback with the removed books if the call returns Err.
 */
package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.actions.ClearWishlistSelection
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.dorvevia.utils.aOrAn
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

class WishlistRequest {
    class FetchWishlist() : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Ok and Err are the only Result subtypes, so the when is exhaustive and exactly one
            // action is dispatched.
            api.fetchWishlist().let {
                dispatch(when (it) {
                    is Ok -> Success(it.value)
                    is Err -> Failure(it.error.defaultErrorHandler())
                })
            }
        }

        data class Success(val wishlistBookResponse: List<WishlistBookResponse>) : Action
        data class Failure(override val message: Message) : MessageAction
    }

    class AddWishlistItem(val bookId: String) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Passing null asks for the state without a filter; both the !! and the checkNotNull
            // below throw if there is no state or no signed-in user.
            val currentState = state(null)!!
            val appName = currentState.platformState.appName
            val user = checkNotNull(currentState.userState.currentUser) { "The current user must be not null" }
            if (user.isDemoAccount) {
                appName.aOrAn()
                dispatch(
                    MessageUser(Message.CannotUseWishlistFeatureWithoutAccount(appName))
                )
            } else {
                // On Ok the Success action is dispatched before the confirmation message, so the
                // new item is in state when the message is shown.
                api.addToWishlist(bookId).let {
                    if (it is Ok) {
                        dispatch(Success(it.value))
                        dispatch(MessageUser(Message.AddedWishlistItemSuccess))
                    }
                    if (it is Err) dispatch(MessageUser(it.error.defaultErrorHandler()))
                }
            }
        }

        data class Success(val wishlistItem: WishlistBookResponse) : Action
        data class MessageUser(override val message: Message) : MessageAction
    }

    /**
     * The default empty list means "use the current selection"; skus is reassigned during execute.
     */
    class RemoveWishlistItems(
        private var skus: List<String> = emptyList()
    ) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {

            // Skus are taken from parameters or collected from the selected books in state
            val currentState = state(null)!!
            // With no skus passed and nothing selected, every later list is empty and
            // removeFromWishlist is still called with an empty list. For example, selected books A
            // and B with active-product skus sA and sB become [A, B] here and then [sA, sB] below.
            if (skus.isEmpty()) skus = currentState.wishlist.books
                .filter { it.isSelected }
                .map { it.bookId }

            // Map book ids to the skus of their active products
            skus = currentState.wishlist.books
                .filter { skus.contains(it.bookId) }
                .map { it.activeProduct.sku }

            // Books to restore in case of failure
            val rollback = currentState.wishlist.books
                .filter { skus.contains(it.activeProduct.sku) }

            // First clear from state
            dispatch(Success(HashSet(skus)))

            // Second clear selection
            dispatch(ClearWishlistSelection)

            // State was already cleared above, so on Ok only a message is dispatched.
            api.removeFromWishlist(skus).let {
                if (it is Ok) dispatch(MessageUser(Message.RemovedWishlistItemSuccess))
                if (it is Err) {
                    // rollback was captured before Success removed the books, so it can restore
                    // them; the error message is dispatched after the restore.
                    dispatch(Rollback(rollback))
                    dispatch(MessageUser(it.error.defaultErrorHandler()))
                }
            }

        }

        /**
         * Carries the active-product skus built in execute, not the book ids.
         */
        data class Success(val bookIds: HashSet<String>) : Action
        data class Rollback(val rollbackData: List<BookDao>) : Action
        data class MessageUser(override val message: Message): MessageAction
    }
}
