package com.dorvevia.utils

import co.touchlab.kermit.Logger
import com.dorvevia.SessionManager
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.networking.RestApi
import com.dorvevia.services.FileManager
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import migrations.Book
import migrations.Track

class DataMigrator(
    private val platformData: PlatformData,
    private val sessionManager: SessionManager,
    private val db: BlackstoneDB,
    private val scope: CoroutineScope,
    private val api: RestApi,
    private val deviceId: String,
    private val logger: Logger,
    private val fileManager: FileManager,
) {
    // Migrates users, books, tracks, bookmarks and pending orders from the old app.
    // Every old user is migrated; at the end the session of the user that was
    // logged in on the old app is restored.
    fun runAsync(): Deferred<Unit> = scope.async {
        if (!platformData.needsMigration) return@async

        logger.d { "Fetching User data from old app" }
        val oldUsers = platformData.fetchUsers()

        // Only the first logged-in user counts. If there is none, the session left set is the last
        // migrated user's.
        val currentlyActiveUser = oldUsers.firstOrNull { (user, _) -> user.isLoggedIn }?.second

        // For every old user: seed a session, ask the backend for the new user id, and persist.
        val migrateUsers = oldUsers.map { (oldUserData, oldUserSession) ->
            sessionManager.setSession(oldUserSession)

            // Each request runs under the session set just above, so this call must follow
            // setSession. An Err is thrown, which fails the Deferred and skips every later step,
            // including deleting the old database.
            when (val res = api.getMigrationData(deviceId)) {
                is Ok -> {
                    // The backend id replaces the old id, and the old id is kept in MigrateUser so
                    // later callbacks can map old to new.
                    val newUser = oldUserData.copy(id = res.value.userId)

                    MigrateUser(oldUserData.id, newUser.save(db))
                }

                is Err -> throw res.error
            }
        }

        // Restore the session of the user that was logged in on the old app.
        currentlyActiveUser?.let(sessionManager::setSession)

        logger.d { "Fetching Book data from old app" }
        val oldBooks = platformData.fetchBookData(migrateUsers) { oldUserId, newBookId ->
            // Store the new active book id on the migrated user matching the old user id.
            db.transaction {
                // first throws if no migrated user has this old id.
                migrateUsers.first { it.oldUserId == oldUserId }
                    .also { it.newUser.copy(activeBookId = newBookId).save(db) }
            }
        }

        // Create book;
        logger.d { "Saving Book data from old app" }
        val books = db.transactionWithResult {
            oldBooks.map { it.save(db) }
        }

        // For each book; create tracks, update resume position, create bookmarks, clear DRM tracks
        books.forEach { book: Book ->
            val dbUser: MigrateUser = migrateUsers.first { it.newUser.id == book.userId }

            logger.d { "Fetching Tracklist data from old app" }
            val allTracks: List<Track> = platformData.fetchTrackData(book, dbUser)
            val tracks = db.transactionWithResult {
                // Create all tracks first
                allTracks.map { it.save(db) }
            }
            logger.d { "Saved ${tracks.size} Tracks to db" }

            logger.d { "Updating book resume position data from old app" }
            // A null result leaves the book's resume track unchanged.
            platformData.updateBookResumePos(book, dbUser, tracks)?.let { newResumeId ->
                db.transaction {
                    // Set the book resume track position
                    book.copy(resumeTrackId = newResumeId)
                        .run { save(db) }
                }
            }

            logger.d { "Fetching Bookmark data from old app" }
            // Bookmarks are resolved against the saved tracks, so this must come after they are
            // stored.
            val bkmks = platformData.fetchBookmarkData(book, tracks)

            db.transaction {
                bkmks.forEach { it.save(db) }
            }

            // DRM track rows are removed only after the resume position and bookmarks have used
            // them.
            if (book.hasDrm) {
                logger.d { "Clearing DRM track list" }
                db.transaction {
                    db.trackQueries.deleteAllForBook(book.id)
                }

                logger.d { "Deleting downloaded DRM tracks" }
                fileManager.deleteAudioFiles(
                    sku = book.sku,
                    appApiUrl = "",
                    tracks = allTracks.map(Track::toDao)
                )
            }
        }

        // Create pendingOrders
        logger.d { "Fetching PendingOrder data from old app" }
        val orders = platformData.fetchPendingOrders()
        db.transaction {
            orders.forEach { it.save(db) }
        }

        // Delete old database
        logger.d { "Deleting Old app data data from old app" }
        // This is reached only after all data is saved; any earlier exception skips it.
        platformData.deleteOldDb()

        logger.d { "misc cleanup" }
        platformData.miscCleanup()
    }

}
