/*
 * Connects the app's book purchases to Google Play Billing and turns store events into results
 * that callers collect. setup stores the Activity and starts the BillingClient connection, and
 * each failed or lost connection is retried with a doubling delay. launchPurchaseFlow records the
 * request in activePurchases, waits until the connection is up, fetches SKU details (cached per
 * product) and opens the billing UI. The store's answer arrives at purchasesUpdatedListener, which
 * saves a PendingOrder for completed purchases and emits Success or PurchasePending on
 * purchaseFlow. Saved orders are replayed on incompletePurchaseFlow by
 * checkForIncompletePurchases, and consumePurchase deletes the saved order and consumes the store
 * token.
 */
package com.dorvevia.domain.book.purchase

import android.app.Activity
import co.touchlab.kermit.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.purchase.ApiPurchaseRequest.CreditsApiPurchaseRequest
import com.dorvevia.domain.book.purchase.ApiPurchaseRequest.InAppApiPurchaseRequest
import com.dorvevia.domain.book.purchase.PurchaseResult.AlreadyOwned
import com.dorvevia.domain.book.purchase.PurchaseResult.IapError
import com.dorvevia.domain.book.purchase.PurchaseResult.PurchasePending
import com.dorvevia.domain.book.purchase.PurchaseResult.Success
import com.dorvevia.services.PurchaseHandler
import com.soywiz.klock.DateTime
import com.soywiz.krypto.md5
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import migrations.PendingOrder

/**
 * Builds the API request for a purchase that has just completed. The price comes from the Product,
 * and the identifiers come from the Play purchase. Both orderId uses are non-null asserted, so a
 * purchase without an order id throws NullPointerException.
 */
private fun Product.mapToPurchaseResponse(
    purchase: Purchase,
    title: String,
): ApiPurchaseRequest.InAppApiPurchaseRequest {
    return ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = sku,
        price = price,
        purchaseId = purchase.orderId!!,
        token = purchase.orderId!!.generateToken(),
        partner = Partner.GOOGLE,
        receipt = purchase.toReceipt(),
    )
}

/**
 * Credit purchases carry no purchase id, token or receipt, only the title, sku, price and partner.
 */
internal fun Product.toCreditPurchaseRequest(title: String): ApiPurchaseRequest.CreditsApiPurchaseRequest =
    ApiPurchaseRequest.CreditsApiPurchaseRequest(
        title = title,
        sku = sku,
        price = price,
        partner = Partner.GOOGLE,
    )

/**
 * Same shape as the Product variant, but sku, price and order id come from the stored order. Only
 * the receipt is read from the live Play purchase.
 */
private fun PendingOrder.mapToPurchaseResponse(
    purchase: Purchase,
    title: String
): ApiPurchaseRequest.InAppApiPurchaseRequest =
    ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = bookSku,
        price = price,
        purchaseId = orderId,
        token = orderId.generateToken(),
        partner = Partner.GOOGLE,
        receipt = purchase.toReceipt()
    )

/**
 * The receipt uses the first SKU of the purchase, and an empty skus list throws
 * NoSuchElementException. Play reports purchaseTime in epoch milliseconds, which is the unit
 * DateTime.fromUnix takes.
 */
private fun Purchase.toReceipt(): Receipt =
    Receipt(
        productId = skus.first(),
        purchaseTime = DateTime.fromUnix(purchaseTime),
        token = this.purchaseToken,
        orderId = this.orderId!!
    )

/**
 * Rebuilds a request from the stored order alone, with no live Purchase. This lets
 * checkForIncompletePurchases resend it after a restart. A null stored purchaseTime falls back to
 * the current time.
 */
internal fun PendingOrder.mapToPurchaseResponse(title: String): ApiPurchaseRequest.InAppApiPurchaseRequest =
    ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = bookSku,
        price = price,
        purchaseId = orderId,
        token = orderId.generateToken(),
        partner = Partner.GOOGLE,
        receipt = Receipt(
            productId = iapSku,
            purchaseTime = purchaseTime ?: DateTime.now(),
            token = purchaseToken,
            orderId = orderId
        )
    )

// MD5 hex of the order id followed by a fixed salt
private fun String.generateToken(): String {
    // The token depends only on the order id, so the Product, PendingOrder and stored-only
    // mappings all produce the same token for the same order.
    return (this + "ORDER_TOKEN_SALT_PLACEHOLDER").encodeToByteArray().md5().hex
}

/**
 * Records the book sku and the Play sku separately: sku is product.sku, and iapSku is the first
 * SKU of the Play purchase. The stored-only mapping later reads both back. orderId is non-null
 * asserted.
 */
internal fun PurchaseRequest.toPendingOrder(purchase: Purchase): PendingOrder = PendingOrder(
    -1L,
    userId,
    product.sku,
    purchase.orderId!!,
    bookTitle,
    price = product.price,
    purchaseToken = purchase.purchaseToken,
    purchaseTime = DateTime.fromUnix(purchase.purchaseTime),
    iapSku = purchase.skus.first()
)

private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 900_000L

class PurchaseHandlerImp(
    private val logger: Logger,
    internal val db: BlackstoneDB
) : BillingClientStateListener, PurchaseHandler {

    /**
     * Singleton exceptions returned inside Result.failure, so callers can match them by identity.
     */
    object NetworkError : Exception()
    object ConsumptionInProgress : Exception()

    /**
     * Current reconnect delay in ms. It doubles after each scheduled retry and is reset to 1000 on
     * a successful setup or a purchase timeout.
     */
    private var reconnectMilliseconds: Long = 1000

    /**
     * True only while the BillingClient is connected. launchPurchaseFlow suspends on it until it
     * becomes true.
     */
    private val connectionState = MutableStateFlow(false)

    /**
     * No replay and room for two buffered values. tryEmit drops a result when nobody is collecting
     * or when the buffer is full.
     */
    private val purchaseFlowEmitter = MutableSharedFlow<PurchaseResult>(extraBufferCapacity = 2)
    override val purchaseFlow: Flow<PurchaseResult>
        get() = purchaseFlowEmitter
    private val incompletePurchaseEmitter = MutableSharedFlow<ApiPurchaseRequest>(extraBufferCapacity = 2)
    override val incompletePurchaseFlow: Flow<ApiPurchaseRequest>
        get() = incompletePurchaseEmitter

    private lateinit var activity: Activity
    /**
     * Keyed by the product's androidProductId. The purchases listener looks a purchase up by its
     * first SKU, so these must be equal for a result to be reported.
     */
    internal val activePurchases = HashMap<String, PurchaseRequest>()
    /**
     * Holds whatever querySkuDetails returned for each androidProductId, including results with no
     * SKU details. Later calls reuse it without asking the store again.
     */
    private val skuDetailsCache = HashMap<String, SkuDetailsResult>()

    // tokens whose consumption is currently running
    private val purchaseConsumptionInProcess = HashSet<String>()

    /**
     * Created on first use. It runs reconnect retries and purchase handling on the IO dispatcher.
     */
    private val workerScope by lazy { CoroutineScope(Dispatchers.IO) }

    override fun createCreditPurchaseRequest(product: Product, title: String): CreditsApiPurchaseRequest {
        // Throws IllegalArgumentException unless the product costs more than zero credits and is
        // purchasable.
        require(product.creditPrice.credits > 0 && product.isPurchasable)
        return product.toCreditPurchaseRequest(title)
    }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        log(result, "purchaseUpdateListener")
        // Purchases are handled only on an OK result with a non-null list. Purchases whose SKU has
        // no active request are ignored here.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach {
                val sku = it.skus.first()
                val request = activePurchases[sku]
                if (request != null) workerScope.launch {
                    // Kept until the book is redeemed, so an interrupted redeem is found again
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) request.toPendingOrder(it).save(db)
                    // A product is always passed here, so handlePurchase takes its Success or
                    // PurchasePending branch, not the stored-order lookup.
                    handlePurchase(it, request.bookTitle, request.product)
                }
            }
        }
    }

    /**
     * The client is built from the Activity on first access, so setup must run before any billing
     * call. Otherwise the lateinit activity throws.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(activity).enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
    }


    fun setup(activity: Activity) {
        this.activity = activity
        setupBillingServiceConnection()
    }


    override suspend fun consumePurchase(apiPurchaseRequest: InAppApiPurchaseRequest): Result<Boolean> {
        // The receipt is non-null asserted. Credit requests have none and must not reach this
        // method.
        val token = apiPurchaseRequest.receipt!!.token

        // A second call for the same token while the first consume is still suspended fails at
        // once instead of consuming twice.
        if (purchaseConsumptionInProcess.contains(token)) {
            logger.d { "Consumption failed because it's already being consumed" }
            return Result.failure(ConsumptionInProgress)
        }
        logger.i { "Deleting pending query" }
        // The saved order is deleted before the consume call, whatever that call then returns.
        db.pendingOrderQueries.delete(token)

        purchaseConsumptionInProcess.add(token)

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        val (billingResult, _) = try {
            billingClient.consumePurchase(consumeParams)
        } finally {
            // The in-progress mark is cleared even if the consume call throws, so the token can be
            // retried.
            purchaseConsumptionInProcess.remove(token)
        }
        log(billingResult, "consumed purchase")

        // Any response code other than OK, including ITEM_NOT_OWNED, is reported as NetworkError.
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Result.success(true)
            else -> Result.failure(NetworkError)
        }
    }

    override suspend fun launchPurchaseFlow(purchaseRequest: PurchaseRequest) {
        try {
            // Everything, including the wait for a connection, must finish within 1.5 minutes (90
            // s), or the catch below emits an error.
            withTimeout(1.5.toDuration(DurationUnit.MINUTES)) {
                logger.i { "Launching purchase flow with productDao: $purchaseRequest" }
                // Registered before connecting, so the listener can match the purchase when the
                // store reports it.
                activePurchases[purchaseRequest.product.androidProductId] = purchaseRequest
                connectionState.filter { it }.first()
                // should be reconnected

                // attempt to launch the purchase flow
                val response = purchaseRequest.product.getSkuDetails()
                val skuDetails = response.skuDetailsList
                // Because results are cached, an empty answer keeps producing this error for the
                // product on later attempts.
                if (skuDetails.isNullOrEmpty()) {
                    purchaseFlowEmitter.tryEmit(IapError("The store returned with no SKU results for the request. Maybe a network error? $purchaseRequest"))
                } else {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails.first())
                        .build()
                    // Only opens the billing UI. The purchase itself arrives later through
                    // purchasesUpdatedListener.
                    val purchaseLaunchResponse = billingClient.launchBillingFlow(activity, flowParams)
                    log(purchaseLaunchResponse, "launchPurchaseFlow")
                    // Reports only the failure codes that handleBillingErrors maps. Other codes,
                    // such as USER_CANCELED, emit nothing.
                    handleBillingErrors(purchaseLaunchResponse)
                }
            }
        } catch (ex: TimeoutCancellationException) {
            // reset the exponential backoff
            reconnectMilliseconds = 1000
            purchaseFlowEmitter.tryEmit(IapError("Connection to the store, unfortunately timed out, please make sure your are connected to a stable network and try again."))
        }
    }

    override suspend fun checkForIncompletePurchases(userId: String): Boolean {
        // Each stored order for the user is emitted with emit, which suspends while the two-slot
        // buffer is full instead of dropping the order. It returns whether any were found.
        val incompletePurchases = db.pendingOrderQueries.selectAll(userId).executeAsList()
        incompletePurchases.forEach { incomplete ->
            val purchaseResponse = incomplete.mapToPurchaseResponse(incomplete.bookTitle)
            incompletePurchaseEmitter.emit(purchaseResponse)
        }
        return incompletePurchases.isNotEmpty()
    }

    private fun setupBillingServiceConnection() {
        billingClient.startConnection(this)
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // The delay used is the current value, and the doubled value applies to the next retry.
        // Delays run 1 s, 2 s, 4 s … 512 s. The next doubling (1,024,000 ms) is capped to 900,000
        // ms, and every later retry waits 15 minutes.
        workerScope.launch {
            delay(reconnectMilliseconds)
            setupBillingServiceConnection()
            // exponential backoff
            reconnectMilliseconds = min(reconnectMilliseconds * 2, 900000L)
        }
    }

    override fun onBillingServiceDisconnected() {
        // Marks the client disconnected so new purchase flows wait for the retry to succeed.
        connectionState.tryEmit(false)
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        logger.d { "onBillingSetupFinished: $response $debugMessage" }

        when (response) {
            // A successful setup resets the backoff and releases any launchPurchaseFlow waiting on
            // connectionState.
            BillingClient.BillingResponseCode.OK -> {
                reconnectMilliseconds = 1000
                connectionState.tryEmit(true)
            }
            else -> retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    private suspend fun Product.getSkuDetails(): SkuDetailsResult {
        // Looks up and fills the cache by androidProductId, and queries only INAPP SKUs.
        return if (skuDetailsCache.containsKey(androidProductId)) {
            skuDetailsCache[androidProductId]!!
        } else {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(androidProductId))
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.querySkuDetails(skuDetailsParams).also {
                skuDetailsCache[androidProductId] = it
            }
        }
    }

    override suspend fun querySkuLocalPriceData(
        product: Product,
    ): String? {
        val response = product.getSkuDetails()
        // Returns the store's formatted price, or null when the store returned no SKU details.
        return response.skuDetailsList?.firstOrNull()?.price
    }

    /**
     * Handle a result from querying of purchases and report an updated billing state to
     * the UI.
     */
    internal fun handlePurchase(purchase: Purchase, bookTitle: String, activePurchaseProductDao: Product? = null) {
        // With a product, a completed purchase is reported on purchaseFlow. Without one, the order
        // saved under the purchase's orderId is looked up and reported on incompletePurchaseFlow,
        // and nothing is emitted if no row exists.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (activePurchaseProductDao != null) {
                purchaseFlowEmitter.tryEmit(
                    Success(
                        activePurchaseProductDao.mapToPurchaseResponse(purchase = purchase, title = bookTitle)
                    )
                )
            } else {
                db.pendingOrderQueries.select(purchase.orderId!!).executeAsOneOrNull()?.also { order ->
                    order.mapToPurchaseResponse(purchase = purchase, title = bookTitle)?.let {
                        incompletePurchaseEmitter.tryEmit(it)
                    }
                }
            }
        } else {
            logger.d { "purchase in pending state: $purchase" }
            // A pending purchase is reported only when it belongs to an active request.
            if (activePurchaseProductDao != null) {
                purchaseFlowEmitter.tryEmit(PurchasePending)
            }
        }
    }

    private fun handleBillingErrors(responseCode: BillingResult) {
        when (responseCode.responseCode) {
            // SERVICE_UNAVAILABLE becomes an IapError and ITEM_ALREADY_OWNED becomes AlreadyOwned.
            // Every other code falls through without emitting.
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                purchaseFlowEmitter.tryEmit(
                    IapError(
                        "Billing service Unavailable",
                    )
                )
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseFlowEmitter.tryEmit(AlreadyOwned)
            }
        }
    }


    /**
     *  BILLING_UNAVAILABLE                 (Billing API version is not supported for the type requested)
     *  ITEM_UNAVAILABLE                    (Requested product is not available for purchase)
     *  DEVELOPER_ERROR                     (Invalid arguments provided to the API or invalid version of Play Services)
     *  ERROR                               (Fatal error during the API action)
     *  ITEM_ALREADY_OWNED                  (Failure to purchase since item is already owned)
     *  ITEM_NOT_OWNED                      (Failure to consume since item is not owned)
     *  USER_CANCELED                       (User pressed back or canceled a dialog)
     *  SERVICE_UNAVAILABLE                 (A network error occurred during the operation)
     */
    private fun log(billingResult: BillingResult, from: String? = null) {
        // Codes not listed here, for example newer ones, are shown as UNKNOWN alongside the raw
        // numeric code.
        val responseCodeMeaning = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            else -> "UNKNOWN"
        }
        logger.d { "called from: $from -- BillingResult(debugMessage=${billingResult.debugMessage}, responseCode=${billingResult.responseCode}, responseCodeMeaning=$responseCodeMeaning)" }
    }
}
