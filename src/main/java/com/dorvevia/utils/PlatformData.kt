/*
 * Contract that a migration data source fulfils. It supplies users, books, tracks, bookmarks and
 * pending orders, and it reports through needsMigration whether migration applies. Book and track
 * fetches take MigrateUser pairs of old id and new user, and cleanup and old database deletion are
 * separate suspending steps.
 */
package com.dorvevia.utils

import migrations.Book
import migrations.Bookmark
import migrations.PendingOrder
import migrations.Track
import migrations.User

interface PlatformData {
    suspend fun fetchUsers(): List<Pair<User, String>>
    suspend fun fetchBookData(
        users: List<MigrateUser>,
        updateUser: suspend (String, Long) -> Unit
    ): List<Book>
    suspend fun updateBookResumePos(
        book: Book,
        user: MigrateUser,
        tracks: List<Track>
    ): String?
    suspend fun fetchTrackData(book: Book, user: MigrateUser): List<Track>
    suspend fun fetchPendingOrders(): List<PendingOrder>
    val needsMigration: Boolean
    suspend fun fetchBookmarkData(book: Book, tracks: List<Track>): List<Bookmark>
    suspend fun miscCleanup()
    suspend fun deleteOldDb()
}
