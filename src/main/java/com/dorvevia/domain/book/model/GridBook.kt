/*
 * Describes what a grid cell needs from a book: cover image, optional link, credits, title,
 * wishlist flag and hashValue.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.ImageUrl
import io.ktor.http.Url

interface GridBook {
    val imageUrl: ImageUrl
    val downpourUrl: Url?
    val author: String
    val bookId: String
    val hashValue: Int
    val inWishlist: Boolean
    val narrator: String
    val title: String
}
