/*
 * Extension functions turn network responses into database rows and write those rows through the
 * generated query objects. A book usually starts as a LibraryBookResponse mapped to a row with id
 * -1. BookAboutResponse then fills in its detail fields, and save stores it. Most save functions
 * send a null id for -1 so the database assigns one. They read the new id back in the same
 * transaction and return a copy carrying it.
 */
package com.dorvevia.db

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.BookAboutResponse
import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.networking.data.datatypes.PlayTime
import migrations.Book
import migrations.Bookmark
import migrations.PendingOrder
import migrations.Track
import migrations.User

// An id of -1 marks a row that is not stored yet; the database then assigns one.
suspend fun Book.save(db: BlackstoneDB): Book {
    // The insert and the id lookup share one transaction block, so they run as one unit of work.
    val id =  db.transactionWithResult {
        db.bookQueries.insertBook(
            if (id == -1L) null else id,
            sku,
            bookId,
            title,
            subtitle,
            runtime,
            webUrl,
            imageUrl,
            series,
            numberInSeries,
            provider,
            author,
            narrator,
            description,
            category,
            hasDrm,
            isFinished,
            purchaseDate,
            sampleUrl,
            releaseDate,
            resumeTrackId,
            resumeTrackPos,
            resumeDate,
            abridgement,
            imprint,
            downloadState,
            userId
        )
        db.bookQueries.lastInsertedId().executeAsOne()
    }

    // A row that already had an id keeps it, and the looked-up id is used only for -1. For
    // example, id -1 with a returned 42 gives 42, while id 7 stays 7.
    return  copy(id = if (this.id == -1L) id else this.id)
}

/**
 * executeAsOne fails when no row, or more than one row, matches this sku and user.
 */
fun Book.get(db: BlackstoneDB, userId: String): Book =
    db.bookQueries.fetchByBookSKU(sku, userId).executeAsOne()


/**
 * Builds an unsaved row (id -1) from a library listing. Fields the listing lacks become empty
 * strings or null, playback positions start at zero, and the download state starts as not
 * downloaded.
 */
fun LibraryBookResponse.mapToDbBook(userId: String): Book =
    Book(
        id = -1,
        sku = sku,
        bookId = bookId,
        title = title,
        subtitle = "",
        runtime = runtime,
        webUrl = downpourUrl.toString(),
        imageUrl = imageUrl.toString(),
        series = series ?: "",
        numberInSeries = null,
        provider = "",
        author = author,
        narrator = "",
        description = "",
        category = "",
        hasDrm = isDrm,
        isFinished = false,
        purchaseDate = purchaseDate,
        sampleUrl = "",
        releaseDate = releaseDate,
        resumeTrackId = null,
        resumeTrackPos = PlayTime(0L),
        PlayTime(0L),
        resumeDate = null,
        abridgement = "",
        imprint = "",
        downloadState = DownloadState.NOT_DOWNLOADED,
        0,
        userId = userId
    )

/**
 * Copies details onto an existing row, keeping its id, sku and progress. Missing optional values
 * become empty strings, and numberInSeries is null when seriesInfo is absent.
 */
fun BookAboutResponse.mapToDbBook(book: Book): Book =
    book.copy(
        provider = provider ?: "",
        subtitle = subtitle ?: "",
        numberInSeries = seriesInfo?.numInSeries,
        narrator = narrator ?: "",
        description = description,
        category = category ?: "",
        sampleUrl = sampleUrl,
        abridgement = abridgement,
        imprint = imprint ?: "",
    )

suspend fun Bookmark.save(db: BlackstoneDB): Bookmark {
    val id =  db.transactionWithResult {
        db.bookmarkQueries.insert(
             if (id == -1L) null else id,
            trackId,
            position,
            trackName,
            date,
            note,
            bookId
            )
        db.bookmarkQueries.lastInsertedId().executeAsOne()
    }
    // This follows the same id rule as Book.save: a stored id wins over the returned one.
    return copy(id = if (this.id != -1L) this.id else id)
}




/**
 * The id comes from the caller rather than the database, so the same object is returned unchanged.
 */
suspend fun User.save (db: BlackstoneDB): User {
    db.transaction {
        db.userQueries.insert(
            id, userName, isLoggedIn,skipAmount,
            credits, playSpeed, cellDownloadsAllowed, askToSync, doubleTapPauseToBookmark,
            lockScreenControl, activeBookId, lastLibrarySort, isLibrarySortAsc,
             isBookmarkCreatedAtSortAsc, runtimeFilter,storageFilter,
            progressFilter
        )
    }
    return this
}

/**
 * Only progress and download columns are written, matched by id. All other columns keep their
 * stored values.
 */
suspend fun BookDao.updateBookInDb(db : BlackstoneDB) {
    db.bookQueries.update(
        isFinished,
        resumeTrackId,
        resumeTrackPos,
        resumeDate,
        downloadState,
        id
    )
}

// Track ids are built from the book id and the track's position in the book.
suspend fun Track.save(db: BlackstoneDB): Track {
    // For example, bookId 12 with sortOrder 3 gives "12-3", so a track's id is fixed by its book
    // and position.
    val customId = "$bookId-$sortOrder"
    db.trackQueries.insert(customId, name, md5, label, sortOrder, runtime, size, license, isDownloaded, bookId)
    return copy(id = customId)
}

suspend fun PendingOrder.save(db:BlackstoneDB): PendingOrder {
    // When a row with this orderId already exists, that stored row is returned and the caller's
    // values are not written.
    val existingOrder = db.pendingOrderQueries.select(orderId).executeAsOneOrNull()
    if (existingOrder != null) {
        return existingOrder
    }
    val id =  db.transactionWithResult {
        db.pendingOrderQueries.insert(
            userId, bookSku, orderId, bookTitle, price, purchaseToken, purchaseTime, iapSku
        )
        db.pendingOrderQueries.lastInsertedId().executeAsOne()
    }
    // Unlike the other save functions, the id is always replaced with the returned value.
    return copy(id = id)
}
