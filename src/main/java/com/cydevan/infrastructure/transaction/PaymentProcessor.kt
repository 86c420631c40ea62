/*
 * Implements the payment service on the Google Play Billing library's BillingClient, which is
 * built once with a purchase listener. The listener and the purchase query both pass results to
 * handlePurchase, which turns them into StoreResult events on one shared PublishSubject.
 * checkUnhandledPurchases and processTransaction start async work and return that subject's next
 * emission. The connection is opened only in isBillingAvailable, so that call has to finish before
 * queries or purchases reach the store.
 */
package com.cydevan.infrastructure.transaction

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.cydevan.domain.service.BillingError
import com.cydevan.domain.service.IPaymentService
import com.cydevan.domain.service.ItemAlreadyOwned
import com.cydevan.domain.service.Pending
import com.cydevan.domain.service.StoreResult
import com.cydevan.domain.service.Success
import com.cydevan.domain.service.TransactionDetails
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PaymentProcessor @Inject constructor(private val activity: AppCompatActivity) : IPaymentService {

    /**
     * A PublishSubject keeps no history, so a result emitted before the caller subscribes to a
     * returned Single is lost; every subscriber waiting at once receives the same next result.
     */
    private val storeResultEmitter : PublishSubject<StoreResult> = PublishSubject.create()
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        handlePurchase(billingResult, purchases)
    }

    /**
     * enablePendingPurchases lets unpaid purchases arrive with a non-PURCHASED state, which
     * handlePurchase reports as Pending.
     */
    private var billingClient :  BillingClient = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

    /**
     * Only the first SKU of the purchase becomes productId.
     */
    private fun Purchase.toTransactionDetails() = TransactionDetails(
            orderId = orderId,
            purchaseToken = purchaseToken,
            productId = skus.first(),
            purchaseTime = Date(purchaseTime)
    )

    /**
     * Each owned in-app purchase found is emitted, but the returned Single ends with the first
     * emission only.
     */
    override fun checkUnhandledPurchases() : Single<StoreResult>{
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
            handlePurchase(billingResult, purchases)
        }
        return storeResultEmitter.firstOrError()
    }

    /**
     * With OK and a list, one event is emitted per purchase, and an empty list emits nothing;
     * ITEM_ALREADY_OWNED emits the first purchase's token; any other case emits a BillingError
     * with the code name, including OK with a null list, which gives BillingError("OK").
     */
    private fun handlePurchase(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        billingResult.log("purchasesUpdatedListener")

        if (purchases != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    storeResultEmitter.onNext(Success(purchase.toTransactionDetails()))
                } else {
                    // Any purchase that is not completed yet is reported as pending
                    storeResultEmitter.onNext(Pending(purchase.toTransactionDetails()))
                }
            }

        } else if(billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            val purchase = purchases!!.first()
            storeResultEmitter.onNext(
                    ItemAlreadyOwned(purchase.purchaseToken)
            )
        } else {
            storeResultEmitter.onNext(
                    BillingError(billingResult.toText())
            )
        }
    }

    /**
     * Single.create is cold, so each subscription starts the connection again; it emits true on an
     * OK setup and false on disconnect.
     */
    override fun isBillingAvailable(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            billingClient.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(true)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A Single keeps only its first result, so a disconnect after an OK setup does
                    // not change the delivered true.
                    emitter.onSuccess(false)
                }
            })
        }
    }

    /**
     * The Single yields true only when consumption returns OK, and false for every other code.
     */
    override fun consumeProduct(purchaseToken: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)

            billingClient.consumeAsync(consumeParams.build()) { result, outToken ->
                result.log("consumeProduct")
                emitter.onSuccess(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        }
    }

    /**
     * Two decimals under Locale.US: 4.99f gives "iap4.99" and 10f gives "iap10.00", with a dot
     * even on devices that use a comma.
     */
    private fun toProductId(price: Float): String = "iap%.2f".format(Locale.US, price)

    /**
     * A launched flow emits nothing here; the outcome later comes through purchasesUpdatedListener
     * and completes the returned Single.
     */
    override fun processTransaction(price: Float): Single<StoreResult> {

        val productId = toProductId(price)

        // Query the details of the product id
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(listOf(productId)).setType(BillingClient.SkuType.INAPP)
        }.build()

        billingClient.querySkuDetailsAsync(params){ billingResult, skuDetails ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails!!.first())
                        .build()
                val result = billingClient.launchBillingFlow(activity, flowParams)
                result.log("processTransaction")
                // Only a failed launch is reported directly, so the waiting Single ends with its
                // error.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    storeResultEmitter.onNext(BillingError(result.toText()))
                }
            }
        }

        return storeResultEmitter.firstOrError()
    }

    override fun release() {
    }

}
