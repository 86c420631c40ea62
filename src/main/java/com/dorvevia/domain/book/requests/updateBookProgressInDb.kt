package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB

private suspend fun updateBookProgressInDb(
    db: BlackstoneDB,
    downloadProgress: Float,
    bookId: Long,
) {
    // toInt truncates toward zero, so 42.9 is stored as 42.
    db.bookQueries.updateDownloadProgress(
        download_progress = downloadProgress.toInt(),
        id = bookId,
    )
}
