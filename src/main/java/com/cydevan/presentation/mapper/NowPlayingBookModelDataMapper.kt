package com.cydevan.presentation.mapper

import com.cydevan.domain.entity.BookEntity
import com.cydevan.presentation.model.NowPlayingBookModel

import javax.inject.Inject

/**
 * Mapper class used to transform [BookEntity] (in the domain layer) to [NowPlayingBookModel] (presentation layer) domain objects
 */
class NowPlayingBookModelDataMapper @Inject constructor() {
    /**
     * Transform a [BookEntity] into a [NowPlayingBookModel].
     * @param bookEntity Object to be transformed.
     * @return [NowPlayingBookModel].
     */
    fun transform(bookEntity: BookEntity): NowPlayingBookModel {
        // Only id, bookID, title, sku and imageUri are copied; author, narrator, runtime and
        // rental data are not.
        val nowPlayingBookModel = NowPlayingBookModel()
        nowPlayingBookModel.setId(bookEntity.id)
        nowPlayingBookModel.bookID = bookEntity.bookID
        nowPlayingBookModel.title = bookEntity.title
        nowPlayingBookModel.sku = bookEntity.sku
        nowPlayingBookModel.imageUri = bookEntity.imageUri
        return nowPlayingBookModel
    }
}
