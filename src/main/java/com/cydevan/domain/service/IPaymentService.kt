/*
 * Store billing operations as RxJava Singles: availability, purchase, consumption, recovery of
 * unhandled purchases, release.
 */
package com.cydevan.domain.service

import io.reactivex.Single

interface IPaymentService {
    fun checkUnhandledPurchases(): Single<StoreResult>
    fun isBillingAvailable(): Single<Boolean>
    fun consumeProduct(purchaseToken: String): Single<Boolean>
    fun processTransaction(price: Float): Single<StoreResult>
    fun release()
}
