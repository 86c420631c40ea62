/*
 * Holds one search hit as a grid book, adding the web page address that the other grid-book fields
 * lack.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.ImageUrl

import io.ktor.http.Url

data class SearchResultDao(
    override val bookId: String,
    override val title: String,
    val webUrl: String,
    override val imageUrl: ImageUrl,
    override val author: String,
    override val narrator: String,
    override val inWishlist: Boolean,
    override val downpourUrl: Url?
) : GridBook {
    /**
     * Derived from the data-class hashCode, so changing any field, including inWishlist, changes
     * this value.
     */
    override val hashValue: Int get() = hashCode()
}
