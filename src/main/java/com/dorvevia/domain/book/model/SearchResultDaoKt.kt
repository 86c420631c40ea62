/*
 * Turns a search hit into a search result, with the caller supplying the wishlist state.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.SearchHit

import io.ktor.http.Url

/**
 * Narrator stays empty, and the web address is parsed again to fill the store link.
 */
fun SearchHit.mapToBookDao(inWishlist: Boolean) =
    SearchResultDao(
        bookId,
        title,
        webUrl,
        imageUrl,
        author,
        "",
        inWishlist,
        Url(webUrl)
    )
