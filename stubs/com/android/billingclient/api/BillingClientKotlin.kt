// Stand-in for Play Billing 4's Kotlin extensions (billing-ktx, not served by the registries): only what this app calls.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = suspendCoroutine { cont ->
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        cont.resume(SkuDetailsResult(billingResult, skuDetailsList))
    }
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = suspendCoroutine { cont ->
    consumeAsync(params) { billingResult, purchaseToken ->
        cont.resume(ConsumeResult(billingResult, purchaseToken))
    }
}
