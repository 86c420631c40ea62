package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.api.WishListItem
import com.cydevan.data.entity.mapper.httpToHttps
import com.cydevan.domain.entity.BookEntity
import javax.inject.Inject

class WishListBookDataMapper @Inject constructor() {

    /**
     * Transform a [WishListItem] to an [BookEntity].
     *
     * @param wishListBook Object to be transformed.
     * @return [BookEntity] if valid [WishListItem] otherwise null.
     */
    fun transform(wishListBook: WishListItem?): BookEntity? {
        if (wishListBook == null) {
            return null
        }
        // Only id, title, image and SKU are filled; the image link is rewritten to https, and
        // other fields keep their defaults.
        return BookEntity().apply {
            bookID = wishListBook.bookId
            title =  wishListBook.title
            imageUri =  httpToHttps(wishListBook.image!!)
            sku = wishListBook.sku
        }
    }
}
