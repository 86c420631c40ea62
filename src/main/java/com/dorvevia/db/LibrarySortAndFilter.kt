/*
 * Maps the storage and progress filter choices to the download state or finished flag passed to
 * SQL queries; both ALL choices map to null.
 */
package com.dorvevia.db

import com.dorvevia.domain.book.model.DownloadState

fun StorageFilters.toSqlFilter(): DownloadState? {
    return when (this) {
        StorageFilters.ALL -> null
        StorageFilters.IN_CLOUD -> DownloadState.NOT_DOWNLOADED
        else -> DownloadState.FINISHED
    }
}

fun ProgressFilters.toSqlFilter(): Boolean? {
    return when (this) {
        // NOT_STARTED also yields null, so it produces the same value as ALL here.
        ProgressFilters.ALL, ProgressFilters.NOT_STARTED -> null
        ProgressFilters.FINISHED -> true
        ProgressFilters.NOT_FINISHED -> false
    }
}
