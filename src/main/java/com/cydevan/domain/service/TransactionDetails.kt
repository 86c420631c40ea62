/*
 * Value type describing one purchase: order, token, product and time.
 */
package com.cydevan.domain.service

import java.util.Date

data class TransactionDetails(val orderId: String, val purchaseToken: String, val productId: String, val purchaseTime: Date)
