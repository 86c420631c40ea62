/*
 * Reads the old app's DBFlow database and converts its users, books, tracks, bookmarks and pending
 * orders into the new schema's model objects. needsMigration checks whether that database file
 * exists. fetchUsers initialises FlowManager, so it has to run before the other queries, and
 * miscCleanup closes it again. Books are read per migrated user, and each resulting Book then
 * drives fetchTrackData and fetchBookmarkData, which both look up rows by book.id. Resume and
 * bookmark track references share one "<bookId>-<sortOrder + 1>" format, so a book's resume point
 * and its bookmarks name their tracks the same way.
 */
package com.dorvevia.migration

import android.content.Context
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.dorvevia.db.LibrarySort
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.migration.db.BookOld
import com.dorvevia.migration.db.BookOld_Table
import com.dorvevia.migration.db.BookmarkOld
import com.dorvevia.migration.db.BookmarkOld_Table
import com.dorvevia.migration.db.PendingOrderOld
import com.dorvevia.migration.db.TrackOld
import com.dorvevia.migration.db.TrackOld_Table
import com.dorvevia.migration.db.UserOld
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.utils.MigrateUser
import com.dorvevia.utils.PlatformData
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import java.io.File
import kotlin.Pair
import migrations.Book
import migrations.Bookmark
import migrations.PendingOrder
import migrations.Track
import migrations.User

/**
 * Holds only the Android context, which it uses for database lookup, deletion and the audio
 * directories.
 */
class PlatformDataImp(val context: Context) : PlatformData {

    /**
     * True only while a database named DB_NAME is listed for this app, so it turns false once
     * deleteOldDb has run.
     */
    override val needsMigration: Boolean get() {
        return context.databaseList().any { it == DB_NAME }
    }

    override suspend fun deleteOldDb() {
        context.deleteDatabase(DB_NAME)
    }

    /**
     * Opens the old database and drops users that lack a userName or a sessionID, which is why the
     * later !! and ?: cannot fail. Settings the old table lacks get fixed defaults, and the index
     * fields are mapped, e.g. skipAmountIndex 2 gives 15000 ms and playSpeedIndex 4 gives 1.5f.
     * The session ID is returned beside each User.
     */
    override suspend fun fetchUsers(): List<Pair<User, String>> {
        FlowManager.init(context)
        return SQLite.select().from(UserOld::class.java).queryList().filter { it.userName != null && it.sessionID != null}.map { db ->
            Pair<User, String>(
                User(
                    id = db.id.toString(),
                    userName = db.userName!!,
                    isLoggedIn = db.isLoggedIn,
                    skipAmount = db.skipAmountIndex.toMillisecondsLong(),
                    credits = db.credits,
                    playSpeed = db.playSpeedIndex.mapToFloat(),
                    cellDownloadsAllowed = db.cellDownloadsAllowed,
                    askToSync = false,
                    doubleTapPauseToBookmark = false,
                    lockScreenControl = LockScreenControl.BOOKMARK,
                    activeBookId = db.activeBook,
                    lastLibrarySort = LibrarySort.RECENT,
                    isLibrarySortAsc = false,
                    isBookmarkCreatedAtSortAsc = false,
                    runtimeFilter = null,
                    progressFilter = ProgressFilters.ALL,
                    storageFilter = StorageFilters.ALL,
                    autoCompleteBook = false,
                    autoDeleteBook = false,
                    automaticallyStartDownload = true
                ),
                db.sessionID ?: ""
            )
        }
    }

    /**
     * For each user, queries books by oldUserId, which has to parse as a Long or toLong throws.
     * Rows without sku, title or bookID are skipped, but a null purchaseDate still throws. A
     * playingTrack with sortOrder 0 on book 7 yields resumeTrackId "7-1".
     */
    override suspend fun fetchBookData(
        users: List<MigrateUser>,
        updateUser: suspend (String, Long) -> Unit
    ): List<Book> {
        // Builds one list of books per user, and these lists are merged at the return.
        val pairs = users.map { user ->
            val oldDbBooks = SQLite.select().from(BookOld::class.java).where(BookOld_Table.userId.eq(user.oldUserId.toLong())).queryList().filter { it.sku != null && it.title != null && it.bookID != null }
            oldDbBooks.map { book ->
                // Downloaded audio of the old app is not migrated
                getRootAudioDir(book.id, (book.saveToSD) ?: false).deleteRecursively()

                Book(
                    id = book.id,
                    sku = book.sku!!,
                    bookId = book.bookID!!,
                    title = book.title!!,
                    subtitle = book.subtitle ?: "",
                    runtime = PlayTime(book.runtime ?: 0),
                    webUrl = book.url,
                    imageUrl = book.largeImage ?: "",
                    series = book.series ?: "",
                    numberInSeries = null,
                    provider = "",
                    narrator = book.narrator ?: "",
                    author = book.author ?: "",
                    description = book.description ?: "",
                    category = "",
                    hasDrm = book.isDrm,
                    isFinished = book.isHidden,
                    purchaseDate = DateTime.fromUnix(book.purchaseDate!!),
                    sampleUrl = null,
                    releaseDate = book.releaseDate?.let { DateTime.fromUnix(it) },
                    resumeTrackId = book.playingTrack?.let { "${book.id}-${it.sortOrder + 1}" },
                    resumeTrackPos = PlayTime(book.resumeTrackPos),
                    totalDurationToTrackPos = PlayTime(0),
                    resumeDate = book.resumeDate?.let { DateTime.fromUnix(it) },
                    abridgement = "",
                    imprint = "",
                    downloadState = DownloadState.NOT_DOWNLOADED,
                    downloadProgress = 0,
                    userId = user.newUser.id
                )
            }
        }
        // Merges the per-user lists into one list, keeping the users' order.
        return pairs.flatten()
    }

    /**
     * Reads the old tracks that belong to this book's id. The new id is the book's sku joined
     * directly with the old track name, and size is widened from Int to Long. isDownloaded is
     * false because fetchBookData already deleted the old audio.
     */
    override suspend fun fetchTrackData(book: Book, user: com.dorvevia.utils.MigrateUser): List<Track> {
        Logger.d { "Fetching Track data from old app" }
        // Track.save stores each track as "<bookId>-<sortOrder>", the id the book's resumeTrackId and
        // the bookmarks' trackId name.
        // trackNumber is 1-based, so sortOrder 0 becomes 1. A null name, md5 or label throws.
        val tracks = SQLite.select().from(TrackOld::class.java).where(TrackOld_Table.bookID.eq(book.id)).queryList()
            .map { old ->
                Track(
                    id = book.sku + old.name,
                    name = old.name!!,
                    md5 = old.md5!!,
                    label = old.label!!,
                    sortOrder = (old.sortOrder + 1),
                    runtime = PlayTime(old.runtime),
                    size = old.size.toLong(),
                    license = old.license,
                    isDownloaded = false,
                    bookId = book.id
                )
            }
        return tracks
    }

    /**
     * Re-queries the old tracks instead of using the tracks parameter, because bookmark.trackIndex
     * is a position in that query's result list. Bookmarks with no trackName, or whose index falls
     * outside the list, are dropped. For example, trackIndex 2 on book 5, where
     * oldTracks[2].sortOrder is 2, gives trackId "5-3". This matches the resumeTrackId format.
     */
    override suspend fun fetchBookmarkData(book: Book, tracks: List<Track>): List<Bookmark> {
        Logger.d { "Fetching Bookmark data from old app" }

        val oldTracks = SQLite.select().from(TrackOld::class.java).where(TrackOld_Table.bookID.eq(book.id)).queryList()

        return SQLite.select()
            .from(BookmarkOld::class.java)
            .where(BookmarkOld_Table.bookID.eq(book.id))
            .queryList()
            .filter { bookmark -> bookmark.trackName != null }
            .filter { bookmark ->
                oldTracks.getOrNull(bookmark.trackIndex) != null
            }
            .map { bookmark ->
                Bookmark(
                    id = bookmark.id,
                    trackId = "${book.id}-${oldTracks[bookmark.trackIndex].sortOrder + 1}",
                    position = PlayTime(bookmark.position),
                    trackName = bookmark.trackName!!,
                    date = bookmark.date?.let { DateTimeTz.fromUnixLocal(it) ?: DateTimeTz.nowLocal() } ?: DateTimeTz.nowLocal(),
                    note = bookmark.note ?: "",
                    bookId = book.id
                )
            }
    }

    /**
     * Drops orders missing a sku, purchaseToken or price, so the ?: defaults for those fields
     * never apply. Only transactionId and productId can still fall back to "". bookTitle is
     * placeholder text that carries the sku.
     */
    override suspend fun fetchPendingOrders(): List<PendingOrder> {
        val orders = SQLite.select().from(PendingOrderOld::class.java).queryList()
        return orders
            .filter { order -> order.sku != null && order.purchaseToken != null && order.price != null }
            .map { order ->
            PendingOrder(
                id = order.id,
                userId = order.userId.toString(),
                bookSku = order.sku ?: "",
                orderId = order.transactionId ?: "",
                bookTitle = "Unknown Book Title (sku: ${order.sku})",
                price = order.price ?: "",
                purchaseToken = order.purchaseToken ?: "",
                purchaseTime = DateTime.Companion.fromUnix(order.purchaseTime),
                iapSku = order.productId ?: ""
            )
        }
    }

    /**
     * Always returns null. The resume track and position are already set on the Book built in
     * fetchBookData.
     */
    override suspend fun updateBookResumePos(book: Book, user: com.dorvevia.utils.MigrateUser, tracks: List<Track>): String? {
        return null
    }

    /**
     * Uses the app's external files directory for books stored on SD and the internal filesDir
     * otherwise. The leading slash in the child name still resolves under the parent directory.
     */
    private fun getRootAudioDir(bookId: Long, sdStorage: Boolean): File {
        return if (sdStorage) {
            File(context.getExternalFilesDir(null), "/audio_$bookId/")
        } else {
            File(context.filesDir, "/audio_$bookId/")
        }
    }

    /**
     * Closes the FlowManager that fetchUsers opened, so no SQLite query here may run after this
     * call.
     */
    override suspend fun miscCleanup() {
        FlowManager.close()
    }
}
