/*
 * Purchase requests for books, each run through a shared execute signature that gets a state
 * reader, a dispatcher, the purchase handler, the database and the REST API. The platform-pay path
 * checks guards, dispatches StartPurchaseRequest and launches the purchase flow, and
 * PlatformPayFlowResult turns a PurchaseResult into a RedeemBookForPurchase or a failure action.
 * The credits path checks the balance and dispatches RedeemBookForPurchase directly. Redeeming
 * adds the book to the library through the API, refreshes the library, dispatches a success
 * message once loading ends or 90 seconds pass, and then consumes in-app purchases.
 */
package com.dorvevia.domain.book.purchase

import co.touchlab.kermit.Logger
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.ApiError
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.services.PurchaseHandler
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.fold
import com.soywiz.klock.minutes
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class PurchaseRequests {

    /**
     * Guards run in a fixed order: demo account, then DRM, then preorder. Each force flag skips
     * only its own check. The failure message carries a copy of this request with that flag set,
     * so running the copy resumes at the next guard.
     */
    data class PurchaseBookWithPlatformPay(
        val book: BookDao,
        private val forcePreorderPurchase: Boolean = false,
        private val forceDRMPurchase: Boolean = false
    ): com.dorvevia.redux.middleware.PurchaseRequest {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {
            // The state reader is called with a null predicate. It throws IllegalStateException
            // when there is no current user.
            val user = state.invoke(null)?.userState?.currentUser ?: error("Logged in user cannot be null")

            if (user.isDemoAccount) {
                dispatch(Failure(Message.CannotPurchaseFromDemoAccount))
                return
            }

            if (book.activeProduct.hasDrm && !forceDRMPurchase) {
                // A book that has DRM and is also a preorder first gets DRMTitle. The copied
                // request (forceDRMPurchase = true) then stops at PreorderPurchase, and its own
                // copy keeps both flags true, so only that copy reaches the purchase.
                dispatch(Failure(Message.DRMTitle(copy(forceDRMPurchase = true))))
                return
            }

            if (book.activeProduct.isPreorder && !forcePreorderPurchase) {
                dispatch(Failure(Message.PreorderPurchase(book, copy(forcePreorderPurchase = true))))
                return
            }

            // Stop when an incomplete purchase is found
            if (purchaseHandler.checkForIncompletePurchases(user.id)) return

            // StartPurchaseRequest is dispatched only after every guard and the
            // incomplete-purchase check have passed, and before the platform flow is launched.
            dispatch(StartPurchaseRequest(sku = book.activeProduct.sku))
            val purchaseRequest = PurchaseRequest(product = book.activeProduct, userId = user.id, bookTitle = book.title)
            purchaseHandler.launchPurchaseFlow(purchaseRequest = purchaseRequest)
        }
    }

    /**
     * Uses the same guards as the platform-pay request, but without the incomplete-purchase check.
     */
    data class PurchaseWithCredits(
        val book: BookDao,
        private val forcePreorderPurchase: Boolean = false,
        private val forceDRMPurchase: Boolean = false
    ): com.dorvevia.redux.middleware.PurchaseRequest {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {
            val user = state.invoke(null)?.userState?.currentUser ?: error("Logged in user cannot be null")

            if (user.isDemoAccount) {
                dispatch(Failure(Message.CannotPurchaseFromDemoAccount))
                return
            }

            if (book.activeProduct.hasDrm && !forceDRMPurchase) {
                dispatch(Failure(Message.DRMTitle(copy(forceDRMPurchase = true))))
                return
            }

            if (book.activeProduct.isPreorder && !forcePreorderPurchase) {
                dispatch(Failure(Message.PreorderPurchase(book, copy(forcePreorderPurchase = true))))
                return
            }

            // StartPurchaseRequest goes out before the balance is known, so an insufficient
            // balance is reported after the purchase has already been marked as started.
            dispatch(StartPurchaseRequest(sku = book.activeProduct.sku))

            // Make an api call to get the number of credits
            val accountCredits = api.fetchNumberOfCredits().component1()

            // A failed fetch counts as 0 credits. With 2 credits and a price of 3 the purchase
            // fails. With a balance equal to the price it goes ahead.
            if ((accountCredits?.credits ?: 0) < book.activeProduct.creditPrice.credits) {
                dispatch(Failure(Message.GeneralPurchaseFailedBecauseOfInsufficientCredits))
                return
            }

            val request = purchaseHandler.createCreditPurchaseRequest(product = book.activeProduct, title = book.title)
            // Redemption is dispatched as an action instead of being executed here.
            dispatch(RedeemBookForPurchase(apiPurchaseRequest = request))
        }
    }

    class CheckForIncompletePurchases: com.dorvevia.redux.middleware.PurchaseRequest {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {
            val user = state.invoke(null)?.userState?.currentUser ?: error("There must be a logged in user to check for incomplete purchases")
            // The Boolean result is ignored here; the handler acts on any incomplete purchase
            // itself.
            purchaseHandler.checkForIncompletePurchases(userId = user.id)
        }
    }

    data class PlatformPayFlowResult(private val purchaseResult: PurchaseResult): com.dorvevia.redux.middleware.PurchaseRequest {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {
            // Only Success leads to redemption. Every other outcome dispatches a failure.
            // CanceledPurchase uses FailureNoMessage, so no message is shown.
            when (purchaseResult) {
                is PurchaseResult.Success -> {
                    dispatch(RedeemBookForPurchase(apiPurchaseRequest = purchaseResult.apiPurchaseRequest))
                }

                PurchaseResult.AlreadyOwned -> {
                    dispatch(Failure(Message.GeneralPurchaseFailedBecauseOfOutstandingBook))
                }

                is PurchaseResult.IapError -> {
                    dispatch(Failure(Message.SimplePurchaseFailed(purchaseResult.message)))
                }

                PurchaseResult.PurchasePending -> {
                    dispatch(Failure(Message.PurchasePendingPayment))
                }

                PurchaseResult.CanceledPurchase -> {
                    dispatch(FailureNoMessage)
                }
            }
        }
    }

    class FetchSkuPriceData(val products: List<Product>, val aboutBookType: AboutBookType): com.dorvevia.redux.middleware.PurchaseRequest {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {
            products.forEach {
                // A null price ends all of execute, not just this item. For products A, B and C
                // with no price for B, only A gets a Success.
                val localizedPrice = purchaseHandler.querySkuLocalPriceData(product = it) ?: return
                dispatch(Success(
                    product = it,
                    localizedPrice = localizedPrice,
                    aboutBookType = aboutBookType
                ))
            }
        }

        /**
         * Carries aboutBookType back with each price, so the result can be matched to the request
         * that asked for it.
         */
        data class Success(
            val product: Product,
            val localizedPrice: String,
            val aboutBookType: AboutBookType
        ): Action
    }

    object FailureNoMessage: Action

    data class Failure(override val message: Message): MessageAction

    data class Success(
        val book: BookDao
    ): Action

    data class StartPurchaseRequest(val sku: String): Action

    class RedeemBookForPurchase(private val apiPurchaseRequest: ApiPurchaseRequest): com.dorvevia.redux.middleware.PurchaseRequest {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            purchaseHandler: PurchaseHandler,
            db: BlackstoneDB,
            api: RestApi
        ) {

            // On success the library is refetched with the last filter config marked as a user
            // refresh. The state must be non-null here, or the !! throws.
            api.addPurchasedBookToLibrary(apiPurchaseRequest = apiPurchaseRequest).fold(success = {
                dispatch(BookRequest.FetchUserLibrary(state(null)!!.userLibrary.lastFilterConfig.copy(isUserRefresh = true)))

                val success = Success(
                    message = Message.GeneralPurchaseSuccess(bookTitle = apiPurchaseRequest.title),
                    sku = apiPurchaseRequest.sku
                )

                // Report success once the library has finished loading, or when the timeout runs out
                try {
                    // 1.5 minutes is 90,000 ms. The success action is dispatched exactly once:
                    // either inside the block after loading ends, or by the timeout handler.
                    withTimeout(1.5.minutes.millisecondsLong) {
                        // The predicate makes the state reader wait for a library fetch Success
                        // whose isFinishedLoading is true.
                        state.invoke { it is BookRequest.FetchUserLibrary.Success && it.isFinishedLoading }
                        dispatch(success)
                    }
                } catch (e: TimeoutCancellationException) {
                    dispatch(success)
                }

                if (apiPurchaseRequest is ApiPurchaseRequest.InAppApiPurchaseRequest) {
                    // Consumption happens only after success has been reported. Credit purchases
                    // are never consumed.
                    purchaseHandler.consumePurchase(apiPurchaseRequest = apiPurchaseRequest)
                }

            }, failure = { error ->
                Logger.e("Purchase failed to redeem book. Api error message: ${error.message} cause: $${error.cause}")
                dispatch(Failure(Message.FailedToRedeemPurchasedBook))
            })
        }

        /**
         * Picks the API endpoint by request subtype: credits purchases use the credits endpoint,
         * in-app purchases the external one.
         */
        private suspend fun RestApi.addPurchasedBookToLibrary(apiPurchaseRequest: ApiPurchaseRequest): Result<String, ApiError> =
            when (apiPurchaseRequest) {
                is ApiPurchaseRequest.CreditsApiPurchaseRequest -> addCreditsPurchasedBookToLibrary(apiPurchaseRequest)
                is ApiPurchaseRequest.InAppApiPurchaseRequest -> addExternalPurchasedBookToLibrary(apiPurchaseRequest)
            }

        /**
         * Carries the sku alongside the message so the redeemed purchase can be identified.
         */
        data class Success(
            override val message: Message,
            val sku: String
        ): MessageAction
    }
}
