/*
 * Mutable record of one in-app purchase. toString gives a short log form, and receipt packs the
 * identifying fields into a Gson JsonObject.
 */
package com.cydevan.domain.entity

import com.google.gson.JsonObject
import java.util.Date

class PendingOrderEntity {
    var sku: String? = null
    var productId: String? = null
    var isComplete = false
    var transactionId: String? = null
    var purchaseToken: String? = null
    var token: String? = null
    var price: String? = null
    var isBuyWithAndroidPay = false
    var purchaseTime: Date? = null
    /**
     * Leaves out productId, purchaseToken, isComplete and purchaseTime.
     */
    override fun toString(): String {
        return "PendingOrderEntity{" +
                "transactionId='" + transactionId + '\'' +
                ", sku='" + sku + '\'' +
                ", token='" + token + '\'' +
                ", price='" + price + '\'' +
                ", buyWithAndroidPay=" + isBuyWithAndroidPay +
                '}'
    }

    /**
     * Built afresh on each read. Its "token" comes from purchaseToken, not from the token field.
     */
    val receipt: JsonObject
        get() {
            val `object` = JsonObject()
            `object`.addProperty("token", purchaseToken)
            `object`.addProperty("purchaseId", transactionId)
            `object`.addProperty("productId", productId)
            // purchaseTime must be set before receipt is read, or the !! throws
            // NullPointerException. The value is stored in epoch milliseconds.
            `object`.addProperty("purchaseTime", purchaseTime!!.time)
            return `object`
        }
}
