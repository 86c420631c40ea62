/*
 * Holds the product, user and book title for one store purchase, and reads sku and title from
 * either kind of ApiPurchaseRequest.
 */
package com.dorvevia.domain.book.purchase

import com.dorvevia.domain.book.model.Product

data class PurchaseRequest(
    val product: Product,
    val userId: String,
    val bookTitle: String,
)

/**
 * The when has no else branch, so it compiles only while these two kinds cover every
 * ApiPurchaseRequest.
 */
internal val ApiPurchaseRequest.sku: String
    get() = when (this) {
        is ApiPurchaseRequest.CreditsApiPurchaseRequest -> this.sku
        is ApiPurchaseRequest.InAppApiPurchaseRequest -> this.sku
    }

internal val ApiPurchaseRequest.title: String
    get() = when (this) {
        is ApiPurchaseRequest.CreditsApiPurchaseRequest -> this.title
        is ApiPurchaseRequest.InAppApiPurchaseRequest -> this.title
    }
