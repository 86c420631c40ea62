/*
 * Maps a network ProductResponse to the domain Product, always as an AudioBook.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.ProductResponse
import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.PlayTime

/**
 * Play progress starts at zero. The price text after its first '.' is replaced by "99", so "12.5"
 * becomes "12.99". A missing imprint or provider reads "N/A".
 */
fun ProductResponse.mapToProductType(): Product = AudioBook(
    GlobalPlayProgress(PlayTime(1), PlayTime(0), 0F),
    isInUserLibrary = customerLibrary != null,
    releaseDate = releaseDate,
    sku = sku,
    price = price.toString().replaceAfter('.', "99"),
    creditPrice = Credit(creditPrice),
    isPurchasable = isPurchasable,
    hasDrm = drm,
    iOSProductId = iOSProductId,
    androidProductId = androidProductId,
    isbn10 = isbn10,
    isbn13 = isbn13,
    imprint = imprint ?: "N/A",
    provider = provider ?: "N/A",
    isBeingPurchased = false
)
