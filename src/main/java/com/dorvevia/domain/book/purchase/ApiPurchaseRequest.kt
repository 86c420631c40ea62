/*
 * Models purchase requests sent to the API as a sealed type with two serializable variants, in-app
 * and credits. Title is transient in both, so it is never serialized and is empty after decoding.
 */
package com.dorvevia.domain.book.purchase

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

sealed class ApiPurchaseRequest {

    @Serializable
    data class InAppApiPurchaseRequest(
        @Transient val title: String = "",
        val sku: String,

        val price: String,

        val purchaseId: String,
        val token: String,

        val partner: Partner,
        val receipt: Receipt? = null,

        // Default to external
        val transactionType: TransactionType = TransactionType.EXTERNAL,
    ) : ApiPurchaseRequest() {
        /**
         * Runs on every construction, decoding included, and throws IllegalArgumentException on
         * failure; for example, GOOGLE with the default EXTERNAL type and no receipt fails.
         */
        init {
            // If we're Google partnered, and external, we need a receipt
            require(
                partner != Partner.GOOGLE ||
                transactionType != TransactionType.EXTERNAL ||
                receipt != null
            ) {
                "Receipt is required for this transaction type"
            }
        }
    }

    /**
     * Has no purchase id, token or receipt, and no construction check.
     */
    @Serializable
    data class CreditsApiPurchaseRequest(
        @Transient val title: String = "",
        val sku: String,

        val price: String,
        val partner: Partner,

        // Default to credits
        val transactionType: TransactionType = TransactionType.CREDITS
    ) : ApiPurchaseRequest()
}
