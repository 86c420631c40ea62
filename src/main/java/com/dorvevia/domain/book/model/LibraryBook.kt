/*
 * A grid book with library state (download status and progress, resume track, active product)
 * whose selection clone yields a BookDao.
 */
package com.dorvevia.domain.book.model

interface LibraryBook : MultiSelectData<BookDao>, GridBook {
    val downloadState: DownloadState
    val downloadProgress: Float
    val resumeTrackId: String?
    val isActive: Boolean
    val activeProduct: Product
    val isFinished: Boolean
}
