/*
 * Copies a domain BookEntity into a new CategoryBookModel field by field. Each call builds a fresh
 * model and keeps no state.
 */
package com.cydevan.presentation.mapper

import com.cydevan.domain.entity.BookEntity
import com.cydevan.presentation.model.CategoryBookModel

import javax.inject.Inject

class CategoryBookDataMapper @Inject constructor() {

    fun transform(bookEntity: BookEntity): CategoryBookModel {
        val book = CategoryBookModel()
        book.author = bookEntity.author
        book.narrator = bookEntity.narrator
        // The entity's imageUri is stored in the model's imageUrl.
        book.imageUrl = bookEntity.imageUri
        book.title = bookEntity.title
        book.sku = bookEntity.sku
        book.bookID = bookEntity.bookID
        book.downpourUrl = bookEntity.downpourUrl
        book.isInWishlist = bookEntity.isInWishList
        return book
    }
}
