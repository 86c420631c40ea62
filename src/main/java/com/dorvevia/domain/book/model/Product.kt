package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.FormatType
import com.soywiz.klock.DateTime

sealed interface Product {
    val androidProductId: String
    val creditPrice: Credit
    val hasDrm: Boolean
    override fun equals(other: Any?): Boolean
    val iOSProductId: String
    val imprint: String
    val isbn10: String?
    val isbn13: String?
    val price: String
    val provider: String
    val releaseDate: DateTime?
    val sku: String
    val isBeingPurchased: Boolean
    val hashValue: Int

    /**
     * [isInUserLibrary] indicates if the user has this in their library,
     * NOTE: [isInUserLibrary] = false means we have no data on if they own the product or not
     */
    val isInUserLibrary: Boolean
    val isPurchasable: Boolean

    /**
     * A missing release date counts as a preorder; otherwise it is one until the release moment
     * passes.
     */
    val isPreorder: Boolean
        get() = if (releaseDate != null) {
            DateTime.now() < releaseDate!!
        } else true

    /**
     * Exhaustive over the sealed type, so a new Product subtype fails to compile until added here.
     */
    fun libraryProgress(): Float = when(this) {
        is AudioBook -> globalPlayProgress.progress
    }

    /**
     * Time left is duration minus play position.
     */
    fun libraryFormattedProgress(): String = when(this) {
        is AudioBook -> (
            globalPlayProgress.bookDuration -
                globalPlayProgress.bookPlayPosition
            ).format(FormatType.HOUR_MINUTE_SHORT_FORM) + " remaining"
    }
}
