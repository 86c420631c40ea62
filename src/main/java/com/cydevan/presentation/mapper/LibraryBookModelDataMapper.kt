/*
 * Builds a LibraryBookModel from a domain BookEntity by copying its fields, then decides whether
 * the book is a rental. The model is flagged as a rental, and passed to the inherited
 * updateRentalStatus, only when both expirationDate and rentalPeriod are set. When just one of
 * them is set, the mismatch is logged and the book is treated as not a rental.
 */
package com.cydevan.presentation.mapper

import com.cydevan.domain.entity.BookEntity
import com.cydevan.presentation.model.LibraryBookModel
import com.orhanobut.logger.Logger

import javax.inject.Inject

/**
 * Mapper class used to transform {@link BookEntity} (in the domain layer) to {@link LibraryBookModel} (presentation layer) domain objects
 */
class LibraryBookModelDataMapper @Inject constructor() : RentalMapper() {
    /**
     * Transform a [BookEntity] into a [LibraryBookModel].
     * @param bookEntity Object to be transformed.
     * @return [LibraryBookModel].
     */
    fun transform(bookEntity: BookEntity): LibraryBookModel {
        val bookModel = LibraryBookModel()
        bookModel.setId(bookEntity.id)
        bookModel.imageUrl = bookEntity.imageUri
        bookModel.title = bookEntity.title
        bookModel.author = bookEntity.author
        bookModel.downloadState = bookEntity.downloadState
        bookModel.runtime = bookEntity.runtime
        bookModel.narrator = bookEntity.narrator
        bookModel.bookId = bookEntity.bookID
        bookModel.sku = bookEntity.sku
        bookModel.isFinished = bookEntity.isFinished
        bookModel.downpourUrl = bookEntity.downpourUrl
        bookModel.isDrm = bookEntity.isDrm
        bookModel.ebookFile = bookEntity.ebookFile
        // Both fields must be non-null, and the rental flag is set before updateRentalStatus runs
        // on the model.
        if (bookEntity.expirationDate != null && bookEntity.rentalPeriod != null) {
            bookModel.setIsRental(true)
            updateRentalStatus(bookEntity, bookModel)
        } else {
            if (bookEntity.expirationDate != null || bookEntity.rentalPeriod != null) {
                Logger.e("funky... this book has either an expiration that's not null and a rental period or vise versa bookTitle: " +
                                 bookEntity.title)
            }
            // Reached when neither rental field is present or only one is, so a half-filled rental
            // is shown as not a rental.
            bookModel.setIsRental(false)
        }
        return bookModel
    }
}
