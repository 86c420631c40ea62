/*
 * Helpers for the billing code: one turns a BillingResult's response code into its constant name,
 * and the other writes that name to the debug log together with the code and the debug message.
 * BillingError messages use the same names. @file:JvmName sets the class name that Java callers
 * use to reach these functions.
 */
@file:JvmName("PaymentProcessorKt")

package com.cydevan.infrastructure.transaction

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.orhanobut.logger.Logger

/**
 * Any code not listed maps to "UNKNOWN".
 */
internal fun BillingResult.toText(): String = when(this.responseCode){
    BillingClient.BillingResponseCode.ERROR -> "ERROR"
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
    BillingClient.BillingResponseCode.OK -> "OK"
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
    else -> "UNKNOWN"
}

/**
 * from labels the calling site; when it is null, the log line shows "null".
 */
internal fun BillingResult.log(from: String? = null) {
    val meaning = toText()
    Logger.d("called from: $from -- BillingResult(debugMessage=$debugMessage, responseCode=$responseCode, responseCodeMeaning=$meaning)")
}
