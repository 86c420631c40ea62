/*
 * Holds one purchase's token, order id and product id, serialized with a custom DateTime
 * serializer; purchaseTime defaults to creation time.
 */
package com.dorvevia.domain.book.purchase

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class Receipt(
    val token: String,
    val orderId: String,
    val productId: String,
    @Serializable(with = DateTimeSerializer::class)
    val purchaseTime: DateTime = DateTime.now()
)
