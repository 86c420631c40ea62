/*
 * Supplies a placeholder GridBook whose text fields are empty, whose hash is zero and whose URLs
 * point at localhost.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.ImageUrl
import io.ktor.http.Url

/**
 * Each property is a getter, so every access builds new ImageUrl and Url objects.
 */
val EmptyGridBook: GridBook = object : GridBook {
    override val imageUrl: ImageUrl
        get() = ImageUrl("http://localhost")

    override val downpourUrl: Url
        get() = Url("http://localhost")

    override val author: String
        get() = ""

    override val bookId: String
        get() = ""

    override val hashValue: Int
        get() = 0

    override val inWishlist: Boolean
        get() = false

    override val narrator: String
        get() = ""

    override val title: String
        get() = ""
}
