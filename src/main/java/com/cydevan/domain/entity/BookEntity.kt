/*
 * Mutable holder for one book's metadata, purchase and rental dates, storage choice and playback
 * resume point. Every field starts as null, zero or false. downloadState is meant to hold one of
 * the companion codes.
 */
package com.cydevan.domain.entity

import java.io.File
import org.joda.time.DateTime

class BookEntity {
    var title: String? = null
    var author: String? = null
    var narrator: String? = null
    var sku: String? = null
    var id: Long = 0
    var bookID: String? = null
    var imageUri: String? = null
    var isSaveToSD = false
    var ebookFile: File? = null
    var releaseDate: DateTime? = null
    var purchaseDate: DateTime? = null
    var startDate: DateTime? = null
    var expirationDate: DateTime? = null
    var runtime: Long = 0
    var rentalPeriod: Int? = null
    var gracePeriod = 0
    var downpourUrl: String? = null
    var isDrm = false
    var isFinished = false
    var isInWishList = false
    var resumeTrackIndex = 0
    var resumePos: Long = 0
    /**
     * The default 0 equals none of the companion codes, so a new entity is in no named download
     * state.
     */
    var downloadState = 0

    companion object {
        /**
         * The codes are not in workflow order; finished is 1 and downloading is 2.
         */
        const val DOWNLOADING = 2
        const val DOWNLOAD_FINISHED = 1
        const val DOWNLOAD_CANCELED = 3
        const val NOT_DOWNLOADED = 4
    }
}
