/*
 * Builds a PendingOrder from the nine values of a select-all row; its parameter types and order
 * match the cursor mapper's lambda, so it fits there.
 */
package com.dorvevia.db

import com.soywiz.klock.DateTime
import migrations.PendingOrder

internal object PendingOrderSelectAllRowFactory : (
        Long,
        String,
        String,
        String,
        String,
        String,
        String,
        DateTime?,
        String,
    ) -> PendingOrder
{
    // Each argument goes to the same-named constructor field; only purchaseTime may be null.
    override fun invoke(
        id: Long,
        userId: String,
        bookSku: String,
        orderId: String,
        bookTitle: String,
        price: String,
        purchaseToken: String,
        purchaseTime: DateTime?,
        iapSku: String,
    ) = PendingOrder(
        id = id,
        userId = userId,
        bookSku = bookSku,
        orderId = orderId,
        bookTitle = bookTitle,
        price = price,
        purchaseToken = purchaseToken,
        purchaseTime = purchaseTime,
        iapSku = iapSku,
    )
}
