package com.dorvevia.domain.book.purchase

import com.android.billingclient.api.Purchase
import com.dorvevia.domain.book.model.Product
import com.soywiz.klock.DateTime
import com.soywiz.krypto.md5
import migrations.PendingOrder

private fun Product.mapToPurchaseResponse(
    purchase: Purchase,
    title: String,
): ApiPurchaseRequest.InAppApiPurchaseRequest {
    return ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = sku,
        price = price,
        orderId = purchase.orderId!!,
        orderTokenHash = purchase.orderId!!.generateToken(),
        partner = Partner.GOOGLE,
        receipt = purchase.toReceipt(),
    )
}

internal fun Product.toCreditPurchaseRequest(title: String): ApiPurchaseRequest.CreditsApiPurchaseRequest =
    ApiPurchaseRequest.CreditsApiPurchaseRequest(
        title = title,
        sku = sku,
        price = price,
        partner = Partner.GOOGLE,
    )

private fun PendingOrder.mapToPurchaseResponse(
    purchase: Purchase,
    title: String
): ApiPurchaseRequest.InAppApiPurchaseRequest =
    ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = bookSku,
        price = price,
        orderId = orderId,
        orderTokenHash = orderId.generateToken(),
        partner = Partner.GOOGLE,
        receipt = purchase.toReceipt()
    )

private fun Purchase.toReceipt(): Receipt =
    Receipt(
        purchasedSku = skus.first(),
        purchaseDate = DateTime.fromUnix(purchaseTime),
        purchaseToken = this.purchaseToken,
        orderId = this.orderId!!
    )

internal fun PendingOrder.mapToPurchaseResponse(title: String): ApiPurchaseRequest.InAppApiPurchaseRequest =
    ApiPurchaseRequest.InAppApiPurchaseRequest(
        title = title,
        sku = bookSku,
        price = price,
        orderId = orderId,
        orderTokenHash = orderId.generateToken(),
        partner = Partner.GOOGLE,
        receipt = Receipt(
            purchasedSku = iapSku,
            purchaseDate = purchaseTime ?: DateTime.now(),
            purchaseToken = purchaseToken,
            orderId = orderId
        )
    )

// MD5 hex of the order id followed by a fixed salt
private fun String.generateToken(): String {
    return (this + "ORDER_TOKEN_SALT_PLACEHOLDER").encodeToByteArray().md5().hex
}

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
