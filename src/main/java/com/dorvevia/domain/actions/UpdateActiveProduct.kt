/*
 * Action pairing a Product with an AboutBookType; data-class equality requires both fields to
 * match.
 */
package com.dorvevia.domain.actions

import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.kracken.Action

data class UpdateActiveProduct(
    val product: Product,
    val aboutBookType: AboutBookType
) : Action
