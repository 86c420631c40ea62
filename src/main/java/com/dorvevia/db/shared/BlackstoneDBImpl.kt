/*
 * Builds the database object from one SqlDriver and one column adapter per table, and defines its
 * schema at version 3. Every query class receives the same driver, and transactions come from
 * SuspendingTransacterImpl on that driver, so queries and transactions share one connection
 * source. create builds every table and index in one pass, then adds the column introduced in
 * version 3. migrate reaches the target version in steps through migrateInternal, pausing after
 * each AfterVersion callback's version to run that callback. Every statement returns an async
 * result and is awaited before the next one starts, so the statements run strictly in the written
 * order.
 */
package com.dorvevia.db.shared

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.BookQueries
import com.dorvevia.db.BookmarkQueries
import com.dorvevia.db.MessageEventQueries
import com.dorvevia.db.PendingOrderQueries
import com.dorvevia.db.PlayDurationEventQueries
import com.dorvevia.db.TrackQueries
import com.dorvevia.db.UserQueries
import kotlin.reflect.KClass
import migrations.Book
import migrations.Bookmark
import migrations.MessageEvent
import migrations.PendingOrder
import migrations.PlayDurationEvent
import migrations.Track
import migrations.User

/**
 * Lets callers write BlackstoneDB::class.newInstance(...) to get the internal implementation
 * without naming it; each adapter is passed straight through to the query class of its table.
 */
fun KClass<BlackstoneDB>.newInstance(
    driver: SqlDriver,
    BookAdapter: Book.Adapter,
    BookmarkAdapter: Bookmark.Adapter,
    MessageEventAdapter: MessageEvent.Adapter,
    PendingOrderAdapter: PendingOrder.Adapter,
    PlayDurationEventAdapter: PlayDurationEvent.Adapter,
    TrackAdapter: Track.Adapter,
    UserAdapter: User.Adapter,
): BlackstoneDB = BlackstoneDBImpl(
    driver,
    BookAdapter,
    BookmarkAdapter,
    MessageEventAdapter,
    PendingOrderAdapter,
    PlayDurationEventAdapter,
    TrackAdapter,
    UserAdapter,
)

/**
 * Exposes the Schema singleton so callers can create or migrate through a driver; its results are
 * AsyncValue and must be awaited to take effect.
 */
fun KClass<BlackstoneDB>.getSchema(): SqlSchema<QueryResult.AsyncValue<Unit>> = BlackstoneDBImpl.Schema

/**
 * Ties the query objects and the transacter to the same driver, so statements issued inside a
 * transaction go through the connection that the transaction uses.
 */
internal class BlackstoneDBImpl(
  driver: SqlDriver,
  BookAdapter: Book.Adapter,
  BookmarkAdapter: Bookmark.Adapter,
  MessageEventAdapter: MessageEvent.Adapter,
  PendingOrderAdapter: PendingOrder.Adapter,
  PlayDurationEventAdapter: PlayDurationEvent.Adapter,
  TrackAdapter: Track.Adapter,
  UserAdapter: User.Adapter,
) : SuspendingTransacterImpl(driver), BlackstoneDB {
  /**
   * Each query class is given the shared driver and its own table's adapter, which maps that
   * table's column values to and from the stored SQL types.
   */
  override val bookQueries: BookQueries = BookQueries(driver, BookAdapter)

  override val bookmarkQueries: BookmarkQueries = BookmarkQueries(driver, BookmarkAdapter)

  override val messageEventQueries: MessageEventQueries =
      MessageEventQueries(driver, MessageEventAdapter)

  override val pendingOrderQueries: PendingOrderQueries =
      PendingOrderQueries(driver, PendingOrderAdapter)

  override val playDurationEventQueries: PlayDurationEventQueries =
      PlayDurationEventQueries(driver, PlayDurationEventAdapter)

  override val trackQueries: TrackQueries = TrackQueries(driver, TrackAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  /**
   * Describes the schema as version 3: a fresh database is built by create, and an older one is
   * brought up to date by migrate.
   */
  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    // Must match the highest version handled in migrateInternal, because a block only runs when
    // newVersion is greater than the version it guards.
    public override val version: Long
      get() = 3

    // Used for an empty database; it produces the same tables as a version 1 database migrated up
    // to 3, and the two copies of each statement must stay identical for that to hold.
    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // User.id is TEXT and is the column that Book, MessageEvent and PendingOrder reference
      // through their userId.
      driver.execute(null, """
          |CREATE TABLE `User`(
          | `id` TEXT PRIMARY KEY,
          | `userName` TEXT NOT NULL,
          | `isLoggedIn` INTEGER DEFAULT 0 NOT NULL,
          | `skipAmount` INTEGER NOT NULL DEFAULT 30000, -- run data migration to update these to actual time values I don't want it tied to my view
          | `credits` INTEGER DEFAULT 0 NOT NULL,
          | `playSpeed` REAL NOT NULL DEFAULT 1.0, -- update this to be a float somehow.
          | `cellDownloadsAllowed` INTEGER DEFAULT 0 NOT NULL,
          | `askToSync` INTEGER DEFAULT 1 NOT NULL,
          | `doubleTapPauseToBookmark` INTEGER DEFAULT 1 NOT NULL,
          | `lockScreenControl` INTEGER NOT NULL,
          | `activeBookId` INTEGER DEFAULT NULL,
          | `lastLibrarySort` INTEGER NOT NULL,
          | `isLibrarySortAsc` INTEGER DEFAULT 1 NOT NULL,
          | `isBookmarkCreatedAtSortAsc` INTEGER DEFAULT 1 NOT NULL,
          | `runtimeFilter` TEXT,
          | `progressFilter` INTEGER NOT NULL,
          | `storageFilter` INTEGER NOT NULL,
          | `autoCompleteBook` INTEGER DEFAULT 0 NOT NULL,
          | `autoDeleteBook` INTEGER DEFAULT 0 NOT NULL
          | )
          """.trimMargin(), 0).await()
      // Makes userName unique, so inserting a second User with the same userName fails.
      driver.execute(null, "CREATE UNIQUE INDEX userName_unique_index ON User (userName)", 0).await()
      // Book.id is an autoincrementing INTEGER that Track and Bookmark reference; ON DELETE
      // CASCADE on userId removes a user's books with the user when SQLite foreign key enforcement
      // is on.
      driver.execute(null, """
          |CREATE TABLE Book (
          |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
          |`sku` TEXT NOT NULL,
          |`bookId` TEXT NOT NULL,
          |`title` TEXT NOT NULL,
          |`subtitle` TEXT DEFAULT "" NOT NULL,
          |`runtime` INTEGER DEFAULT 0 NOT NULL,
          |`webUrl` TEXT DEFAULT NULL,
          |`imageUrl` TEXT NOT NULL,
          |`series` TEXT DEFAULT "" NOT NULL,
          |`numberInSeries` INTEGER DEFAULT NULL,
          |`provider` TEXT DEFAULT "" NOT NULL,
          |`author` TEXT NOT NULL,
          |`narrator` TEXT DEFAULT "" NOT NULL,
          |`description` TEXT DEFAULT "" NOT NULL,
          |`category` TEXT DEFAULT "" NOT NULL,
          |`hasDrm` INTEGER NOT NULL,
          |`isFinished` INTEGER DEFAULT 0 NOT NULL,
          |`purchaseDate` TEXT NOT NULL,
          |`sampleUrl` TEXT DEFAULT NULL,
          |`releaseDate` TEXT,
          |-- these are for the player
          |`resumeTrackId` TEXT, -- nullable
          |`resumeTrackPos` INTEGER DEFAULT 0 NOT NULL,
          |`totalDurationToTrackPos` INTEGER DEFAULT 0 NOT NULL,
          |`resumeDate` TEXT DEFAULT NULL,
          |`abridgement` TEXT DEFAULT "" NOT NULL,
          |`imprint` TEXT DEFAULT "" NOT NULL,
          |`downloadState` INTEGER DEFAULT 0 NOT NULL, -- default this value and this should be attaced to an ENUM
          |`downloadProgress` INTEGER DEFAULT 0 NOT NULL,
          |`userId` TEXT NOT NULL,
          | FOREIGN KEY(`userId`) REFERENCES User(`id`) -- delete all user books when we delete the user.
          | ON UPDATE NO ACTION
          | ON DELETE CASCADE
          |)
          """.trimMargin(), 0).await()
      // The unique pair is (sku, userId): two users may own the same sku, but a single user can
      // hold each sku only once.
      driver.execute(null, "CREATE UNIQUE INDEX book_id_user_id_index ON Book (sku,userId)", 0).await()
      // A non-unique composite index; lookups or sorts can use it only when they start from title,
      // following SQLite's leftmost-column rule.
      driver.execute(null, "CREATE INDEX book_title ON Book(title, author, runtime, purchaseDate)", 0).await()
      // Track.bookId is an INTEGER pointing at Book.id, and the cascade deletes a book's tracks
      // together with the book.
      driver.execute(null, """
          |CREATE TABLE `Track`(
          |`id` TEXT PRIMARY KEY,
          |`name` TEXT NOT NULL,
          |`md5` TEXT NOT NULL,
          |`label` TEXT NOT NULL,
          |`sortOrder` INTEGER NOT NULL,
          |`runtime` INTEGER NOT NULL,
          |`size` INTEGER NOT NULL,
          |`license` TEXT,
          |`isDownloaded` INTEGER DEFAULT 0 NOT NULL,
          |`bookId` INTEGER NOT NULL,
          |FOREIGN KEY(`bookId`) REFERENCES `Book`(`id`)
          |ON UPDATE NO ACTION
          |ON DELETE CASCADE
          |)
          """.trimMargin(), 0).await()
      // Within one book each track name may appear only once, so inserting a duplicate name for
      // the same bookId fails.
      driver.execute(null, "CREATE UNIQUE INDEX book_id_track_name ON Track (bookId, name)", 0).await()
      // Has no foreign keys, so rows stay after their book or user is deleted; bookId here is
      // TEXT, the same type as Book's text bookId column, not the integer Book.id.
      driver.execute(null, """
          |CREATE TABLE PlayDurationEvent (
          |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
          |`duration` INTEGER NOT NULL,
          |`bookId` TEXT NOT NULL,
          |`bookSku` TEXT NOT NULL,
          |`appPlatform` TEXT NOT NULL,
          |`appVersion` TEXT NOT NULL,
          |`createdAt` TEXT NOT NULL,
          |`error` TEXT DEFAULT NULL,
          |`expiration` TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0).await()
      // With no ON DELETE clause the reference defaults to NO ACTION, so while foreign keys are
      // enforced a User that still has MessageEvent rows cannot be deleted.
      driver.execute(null, """
          |CREATE TABLE MessageEvent (
          |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
          |`messageName` TEXT NOT NULL,
          |`count` INTEGER DEFAULT 0 NOT NULL,
          |`userId` TEXT NOT NULL,
          |`eventDate` TEXT NOT NULL,
          | FOREIGN KEY(`userId`) REFERENCES User(`id`)
          |)
          """.trimMargin(), 0).await()
      // Deleting a Book cascades to its bookmarks; trackId and trackName are stored as plain
      // values, so removing tracks leaves bookmark rows unchanged.
      driver.execute(null, """
          |CREATE TABLE `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,
          | `trackId` TEXT NOT NULL,
          | `position` INTEGER NOT NULL,
          | `trackName` TEXT NOT NULL,
          | `date` TEXT NOT NULL,
          | `note` TEXT DEFAULT "" NOT NULL,
          | `bookId` INTEGER NOT NULL,
          | FOREIGN KEY(`bookId`)
          | REFERENCES `Book`(`id`) -- it's intentinal that we are not setting the track as a forign key
          |                         -- this makes it so we can flush the tracklist without loosing refrence to our bookmarks.
          | ON UPDATE NO
          | ACTION ON DELETE CASCADE)
          """.trimMargin(), 0).await()
      // Like MessageEvent, it references User without a delete action, so pending orders block
      // deletion of their user; purchaseTime is the only nullable column besides the key.
      driver.execute(null, """
          |CREATE TABLE  PendingOrder(
          |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
          |`userId` TEXT NOT NULL,
          |`bookSku` TEXT NOT NULL,
          |`orderId` TEXT NOT NULL,
          |`bookTitle` TEXT NOT NULL,
          |`price` TEXT NOT NULL,
          |`purchaseToken` TEXT NOT NULL,
          |`purchaseTime` TEXT,
          |`iapSku` TEXT NOT NULL,
          | FOREIGN KEY(`userId`) REFERENCES User(`id`)
          |)
          """.trimMargin(), 0).await()
      // Runs last because it needs the User table, and it gives a fresh database the same columns
      // that the version 3 migration step adds.
      driver.execute(null, "ALTER TABLE User ADD COLUMN automaticallyStartDownload INTEGER DEFAULT 1 NOT NULL", 0).await()
    }

    // Each block is guarded by oldVersion <= v && newVersion > v, so it runs only when the
    // requested range crosses v. For example (2, 3) skips the first block and runs the second,
    // while (1, 3) runs both in order.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // None of these statements uses IF NOT EXISTS, so this block expects none of these tables or
      // indexes to exist yet and fails on the first one that does.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE `User`(
            | `id` TEXT PRIMARY KEY,
            | `userName` TEXT NOT NULL,
            | `isLoggedIn` INTEGER DEFAULT 0 NOT NULL,
            | `skipAmount` INTEGER NOT NULL DEFAULT 30000, -- run data migration to update these to actual time values I don't want it tied to my view
            | `credits` INTEGER DEFAULT 0 NOT NULL,
            | `playSpeed` REAL NOT NULL DEFAULT 1.0, -- update this to be a float somehow.
            | `cellDownloadsAllowed` INTEGER DEFAULT 0 NOT NULL,
            | `askToSync` INTEGER DEFAULT 1 NOT NULL,
            | `doubleTapPauseToBookmark` INTEGER DEFAULT 1 NOT NULL,
            | `lockScreenControl` INTEGER NOT NULL,
            | `activeBookId` INTEGER DEFAULT NULL,
            | `lastLibrarySort` INTEGER NOT NULL,
            | `isLibrarySortAsc` INTEGER DEFAULT 1 NOT NULL,
            | `isBookmarkCreatedAtSortAsc` INTEGER DEFAULT 1 NOT NULL,
            | `runtimeFilter` TEXT,
            | `progressFilter` INTEGER NOT NULL,
            | `storageFilter` INTEGER NOT NULL,
            | `autoCompleteBook` INTEGER DEFAULT 0 NOT NULL,
            | `autoDeleteBook` INTEGER DEFAULT 0 NOT NULL
            | )
            """.trimMargin(), 0).await()
        driver.execute(null, "CREATE UNIQUE INDEX userName_unique_index ON User (userName)", 0).await()
        // Must stay identical to the Book definition in create so that migrated and fresh
        // databases end up with the same table shape.
        driver.execute(null, """
            |CREATE TABLE Book (
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
            |`sku` TEXT NOT NULL,
            |`bookId` TEXT NOT NULL,
            |`title` TEXT NOT NULL,
            |`subtitle` TEXT DEFAULT "" NOT NULL,
            |`runtime` INTEGER DEFAULT 0 NOT NULL,
            |`webUrl` TEXT DEFAULT NULL,
            |`imageUrl` TEXT NOT NULL,
            |`series` TEXT DEFAULT "" NOT NULL,
            |`numberInSeries` INTEGER DEFAULT NULL,
            |`provider` TEXT DEFAULT "" NOT NULL,
            |`author` TEXT NOT NULL,
            |`narrator` TEXT DEFAULT "" NOT NULL,
            |`description` TEXT DEFAULT "" NOT NULL,
            |`category` TEXT DEFAULT "" NOT NULL,
            |`hasDrm` INTEGER NOT NULL,
            |`isFinished` INTEGER DEFAULT 0 NOT NULL,
            |`purchaseDate` TEXT NOT NULL,
            |`sampleUrl` TEXT DEFAULT NULL,
            |`releaseDate` TEXT,
            |-- these are for the player
            |`resumeTrackId` TEXT, -- nullable
            |`resumeTrackPos` INTEGER DEFAULT 0 NOT NULL,
            |`totalDurationToTrackPos` INTEGER DEFAULT 0 NOT NULL,
            |`resumeDate` TEXT DEFAULT NULL,
            |`abridgement` TEXT DEFAULT "" NOT NULL,
            |`imprint` TEXT DEFAULT "" NOT NULL,
            |`downloadState` INTEGER DEFAULT 0 NOT NULL, -- default this value and this should be attaced to an ENUM
            |`downloadProgress` INTEGER DEFAULT 0 NOT NULL,
            |`userId` TEXT NOT NULL,
            | FOREIGN KEY(`userId`) REFERENCES User(`id`) -- delete all user books when we delete the user.
            | ON UPDATE NO ACTION
            | ON DELETE CASCADE
            |)
            """.trimMargin(), 0).await()
        // Same unique (sku, userId) rule as in create, so migrated databases enforce one copy of
        // each sku per user as well.
        driver.execute(null, "CREATE UNIQUE INDEX book_id_user_id_index ON Book (sku,userId)", 0).await()
        driver.execute(null, "CREATE INDEX book_title ON Book(title, author, runtime, purchaseDate)", 0).await()
        driver.execute(null, """
            |CREATE TABLE `Track`(
            |`id` TEXT PRIMARY KEY,
            |`name` TEXT NOT NULL,
            |`md5` TEXT NOT NULL,
            |`label` TEXT NOT NULL,
            |`sortOrder` INTEGER NOT NULL,
            |`runtime` INTEGER NOT NULL,
            |`size` INTEGER NOT NULL,
            |`license` TEXT,
            |`isDownloaded` INTEGER DEFAULT 0 NOT NULL,
            |`bookId` INTEGER NOT NULL,
            |FOREIGN KEY(`bookId`) REFERENCES `Book`(`id`)
            |ON UPDATE NO ACTION
            |ON DELETE CASCADE
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, "CREATE UNIQUE INDEX book_id_track_name ON Track (bookId, name)", 0).await()
        driver.execute(null, """
            |CREATE TABLE PlayDurationEvent (
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
            |`duration` INTEGER NOT NULL,
            |`bookId` TEXT NOT NULL,
            |`bookSku` TEXT NOT NULL,
            |`appPlatform` TEXT NOT NULL,
            |`appVersion` TEXT NOT NULL,
            |`createdAt` TEXT NOT NULL,
            |`error` TEXT DEFAULT NULL,
            |`expiration` TEXT DEFAULT NULL
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE MessageEvent (
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
            |`messageName` TEXT NOT NULL,
            |`count` INTEGER DEFAULT 0 NOT NULL,
            |`userId` TEXT NOT NULL,
            |`eventDate` TEXT NOT NULL,
            | FOREIGN KEY(`userId`) REFERENCES User(`id`)
            |)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE `Bookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,
            | `trackId` TEXT NOT NULL,
            | `position` INTEGER NOT NULL,
            | `trackName` TEXT NOT NULL,
            | `date` TEXT NOT NULL,
            | `note` TEXT DEFAULT "" NOT NULL,
            | `bookId` INTEGER NOT NULL,
            | FOREIGN KEY(`bookId`)
            | REFERENCES `Book`(`id`) -- it's intentinal that we are not setting the track as a forign key
            |                         -- this makes it so we can flush the tracklist without loosing refrence to our bookmarks.
            | ON UPDATE NO
            | ACTION ON DELETE CASCADE)
            """.trimMargin(), 0).await()
        driver.execute(null, """
            |CREATE TABLE  PendingOrder(
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT,
            |`userId` TEXT NOT NULL,
            |`bookSku` TEXT NOT NULL,
            |`orderId` TEXT NOT NULL,
            |`bookTitle` TEXT NOT NULL,
            |`price` TEXT NOT NULL,
            |`purchaseToken` TEXT NOT NULL,
            |`purchaseTime` TEXT,
            |`iapSku` TEXT NOT NULL,
            | FOREIGN KEY(`userId`) REFERENCES User(`id`)
            |)
            """.trimMargin(), 0).await()
      }
      // Existing User rows receive 1 for the new column, and SQLite accepts ADD COLUMN with NOT
      // NULL only because a non-null default is given.
      if (oldVersion <= 2 && newVersion > 2) {
        // The unconditional ALTER in create must be kept in step with this line whenever the
        // column definition changes.
        driver.execute(null, "ALTER TABLE User ADD COLUMN automaticallyStartDownload INTEGER DEFAULT 1 NOT NULL", 0).await()
      }
    }

    // Callbacks outside [oldVersion, newVersion) are ignored, and the rest run in ascending
    // afterVersion order, each right after the database reaches afterVersion + 1.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // Tracks the version the database has reached so far, so each migrateInternal call starts
      // where the previous one stopped.
      var lastVersion = oldVersion

      // Migrate up to each callback's version in order, running the callback after each step.
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
      .sortedBy { it.afterVersion }
      .forEach { callback ->
        migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1).await()
        // Runs with the schema at exactly afterVersion + 1. For example, with old 1, new 3 and a
        // callback at 1, tables are created, the callback runs, and the column step follows after
        // the loop.
        callback.block(driver)
        // If two callbacks share an afterVersion, the second migrateInternal call gets equal old
        // and new versions, runs no blocks, and only its callback executes.
        lastVersion = callback.afterVersion + 1
      }

      // Covers the steps after the last callback, or the whole range when there are none; it is
      // skipped when a callback at newVersion - 1 has already reached the target.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion).await()
      }
    }
  }
}
