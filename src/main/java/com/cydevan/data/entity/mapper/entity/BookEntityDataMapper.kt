/*
 * Copies books and filter settings between database rows and domain entities. Book rows become
 * BookEntity objects, with epoch-millisecond dates wrapped in DateTime and any ebook file looked
 * up through FileUtil. Filters map both ways, and the reverse direction writes into an existing
 * row.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.Book
import com.cydevan.data.entity.db.Filters
import com.cydevan.data.entity.mapper.convertLongToDate
import com.cydevan.data.utils.FileUtil
import com.cydevan.domain.entity.BookEntity
import com.cydevan.domain.entity.FilterEntity
import com.orhanobut.logger.Logger

import javax.inject.Inject

class BookEntityDataMapper @Inject constructor(private val fileUtil: FileUtil) {

    /**
     * Returns null for a null row, and otherwise copies the row's fields onto a fresh BookEntity.
     */
    fun transform(book: Book?): BookEntity? {
        if (book == null) {
            return null
        }
        val entity = BookEntity()
        entity.id = book.id
        entity.bookID = book.bookID
        entity.title = book.title
        entity.runtime = book.runtime ?: 0
        entity.author = book.author
        entity.narrator = book.narrator
        // the large image is the one used as cover
        entity.imageUri = book.largeImage
        entity.purchaseDate = convertLongToDate(book.purchaseDate)
        entity.startDate = convertLongToDate(book.startDate)
        // A missing release date is only logged, and the entity then gets a null releaseDate.
        if (book.releaseDate == null) {
            Logger.d("release date for: " + book.bookID + " was null")
        }
        entity.releaseDate = convertLongToDate(book.releaseDate)
        entity.downloadState = book.downloadState
        entity.sku = book.sku
        entity.isDrm = book.drm
        entity.resumeTrackIndex = book.resumeTrackIndex
        entity.resumePos = book.resumeTrackPos
        entity.isFinished = book.isHidden
        entity.downpourUrl = book.url
        val sku = book.sku
        // Only skus starting with et get an ebook file, and only once the download has finished,
        // so ebookFile otherwise keeps its default.
        if (sku.startsWith("et")) {
            // ebook file is only attached once the download has finished
            if (book.downloadState == Book.DOWNLOAD_FINISHED) {
                entity.ebookFile = fileUtil.getEbookFile(book.id)
            }
        }
        entity.isSaveToSD = (book.saveToSD ?: false)
        // Rental fields are copied only when gracePeriod is set. With a null grace period,
        // rentalPeriod and expirationDate keep the entity's defaults even if the row holds values.
        if (book.gracePeriod != null) {
            entity.rentalPeriod = book.rentalPeriod
            entity.expirationDate = convertLongToDate(book.expirationDate)
            entity.gracePeriod = book.gracePeriod
        }
        return entity
    }

    fun transform(filters: Filters): FilterEntity {
        val entity = FilterEntity()
        entity.maxRuntime = filters.maxRuntime
        entity.minRuntime = filters.minRuntime
        entity.progressFilter = filters.progressFilter
        entity.storageFilter = filters.storageFilter
        return entity
    }

    /**
     * Writes the filter values into currentFilter itself and returns that same instance, so the
     * caller's row is changed rather than copied.
     */
    fun transform(currentFilter: Filters, filters: FilterEntity): Filters {
        val entity = currentFilter
        entity.maxRuntime = filters.maxRuntime
        entity.minRuntime = filters.minRuntime
        entity.progressFilter = filters.progressFilter
        entity.storageFilter = filters.storageFilter
        return entity
    }
}
