/*
 * Lists the outcomes a purchase attempt can report: Success carries an in-app request, IapError a
 * message, and the rest carry no data.
 */
package com.dorvevia.domain.book.purchase

sealed class PurchaseResult {
    data class Success(val apiPurchaseRequest: ApiPurchaseRequest.InAppApiPurchaseRequest) : PurchaseResult()
    data object PurchasePending : PurchaseResult()
    data object CanceledPurchase : PurchaseResult()
    data class IapError(val message: String) : PurchaseResult()
    data object AlreadyOwned : PurchaseResult()
}
