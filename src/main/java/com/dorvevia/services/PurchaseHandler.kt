package com.dorvevia.services

import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.purchase.ApiPurchaseRequest
import com.dorvevia.domain.book.purchase.PurchaseRequest
import com.dorvevia.domain.book.purchase.PurchaseResult
import kotlinx.coroutines.flow.Flow

interface PurchaseHandler {
    val purchaseFlow: Flow<PurchaseResult>
    val incompletePurchaseFlow: Flow<ApiPurchaseRequest>

    /**
     * Checks for incomplete purchases of the user.
     */
    suspend fun checkForIncompletePurchases(userId: String) : Boolean
    suspend fun launchPurchaseFlow(
        purchaseRequest: PurchaseRequest,
    )

    /**
     * Suspends while the local price is queried, and returns it as a String, or null when the store
     * has none.
     */
    suspend fun querySkuLocalPriceData(product: Product): String?
    /**
     * Not suspending: it returns a credits request rather than starting a purchase.
     */
    fun createCreditPurchaseRequest(
        product: Product,
        title: String
    ): ApiPurchaseRequest.CreditsApiPurchaseRequest

    /**
     * Consumes an In App product purchase.
     */
    suspend fun consumePurchase(
        apiPurchaseRequest: ApiPurchaseRequest.InAppApiPurchaseRequest
    ): Result<Boolean>
}
