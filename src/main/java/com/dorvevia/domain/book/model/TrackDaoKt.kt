/*
 * Converts tracks between the database row and the model in both directions.
 */
package com.dorvevia.domain.book.model

import migrations.Track

/**
 * The stored downloaded flag maps only to FINISHED or NOT_DOWNLOADED.
 */
fun Track.toDao() = TrackDao(
    id,
    name,
    md5,
    label,
    sortOrder,
    runtime = runtime,
    size = FileSize(size),
    license,
    if (isDownloaded) DownloadState.FINISHED else DownloadState.NOT_DOWNLOADED
)

/**
 * Any state other than FINISHED is saved as not downloaded, so an unfinished download reads back
 * as NOT_DOWNLOADED.
 */
fun TrackDao.toDbTrack(bookId: Long) = Track(
    id,
    name,
    md5,
    label,
    sortOrder,
    runtime,
    size.nbBytes,
    license,
    downloadState == DownloadState.FINISHED,
    bookId
)
