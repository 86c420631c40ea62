/*
 * Describes an audiobook product, carrying its pricing, purchase flags, store identifiers,
 * publishing details and play progress, and exposing the data-class hash as its hash value.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime

data class AudioBook(
    val globalPlayProgress: GlobalPlayProgress = GlobalPlayProgress(PlayTime(1L), PlayTime(0L), 0.0f),
    override val isInUserLibrary: Boolean,
    override val releaseDate: DateTime?,
    override val sku: String,
    override val price: String,
    override val creditPrice: Credit,
    override val isPurchasable: Boolean,
    override val hasDrm: Boolean,
    override val iOSProductId: String,
    override val androidProductId: String,
    override val isbn10: String?,
    override val isbn13: String?,
    override val imprint: String,
    override val provider: String,
    override val isBeingPurchased: Boolean = false,
) : Product {
    /**
     * Equal property values give an equal hashValue, so changing any constructor property,
     * including play progress, changes it.
     */
    override val hashValue: Int
        get() = this.hashCode()
}
