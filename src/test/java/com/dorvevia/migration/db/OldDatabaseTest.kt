/*
 * Robolectric tests that write the old app's DBFlow models and read them back, and that run the
 * logout migration on saved users. Each test starts DBFlow in `init` and closes it in `close`.
 * Rows are written with `save()` and read back with DBFlow's `SQLite` query builder, using the
 * generated `_Table` properties.
 */
package com.dorvevia.migration.db

import android.app.Application
import com.dorvevia.migration.db.migrations.LogoutUsersMigration
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The old app's DBFlow models, written and read back through the DBFlow stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every `save()` and query below goes through FlowManager, so it must be set up before any
     * test body runs.
     */
    @Before
    fun init() = FlowManager.init(context)

    @After
    fun close() = FlowManager.close()

    @Test
    fun savedBookAndTracksReadBackByWhereQuery() {
        // Only the first book sets `saveToSD`, so the second book reads back null for it (checked
        // further down) rather than false.
        val book = BookOld().apply { sku = "sku-1"; title = "First"; saveToSD = true }
        book.save()
        val other = BookOld().apply { sku = "sku-2"; title = "Second" }
        other.save()
        // The tracks are saved in the order 2, 0, 1 so the sorted read-back tests `sortOrder`
        // rather than insertion order. Each track's `expires` is 1000 ms times its order, so
        // track2 gets `Date(2000)`.
        listOf(2, 0, 1).forEach { order ->
            TrackOld().apply { name = "track$order"; sortOrder = order; expires = Date(1000L * order); this.book = book }.save()
        }
        // This track belongs to the other book, so it must not appear in the first book's
        // `tracks`.
        TrackOld().apply { name = "elsewhere"; this.book = other }.save()
        // Saving again updates the row rather than adding one.
        book.title = "First, renamed"
        // The same object is saved again, so the query below must still find exactly one row with
        // the new title.
        book.save()

        assertTrue(context.databaseList().contains("Downpour.db"))
        val loaded = SQLite.select().from(BookOld::class.java).where(BookOld_Table.sku.eq("sku-1")).queryList()
        assertEquals(1, loaded.size)
        assertEquals(book.id, loaded[0].id)
        assertEquals("First, renamed", loaded[0].title)
        assertEquals(true, loaded[0].saveToSD)
        // The second book never set `saveToSD`, so the column holds null rather than a default
        // false.
        assertEquals(null, SQLite.select().from(BookOld::class.java).where(BookOld_Table.id.eq(other.id)).querySingle()!!.saveToSD)
        // BookOld.tracks reads the book's tracks by bookID in sortOrder.
        assertEquals(listOf("track0", "track1", "track2"), loaded[0].tracks.map { it.name })
        assertEquals(Date(2000L), loaded[0].tracks[2].expires)
        // The track's `book` relation resolves back to the same row id.
        assertEquals(book.id, loaded[0].tracks[0].book!!.id)
    }

    @Test
    fun logoutMigrationClearsEveryLoggedInUser() {
        // Two users are logged in and one is not, so the migration has rows to change and a row
        // that is already logged out.
        listOf("ann" to true, "bob" to true, "cid" to false).forEach { (name, loggedIn) ->
            UserOld().apply { userName = name; sessionID = "s-$name"; isLoggedIn = loggedIn }.save()
        }

        // The migration is called directly on the writable database for `UserOld`'s table, not
        // through a version upgrade.
        LogoutUsersMigration().migrate(FlowManager.getWritableDatabaseForTable(UserOld::class.java))

        val users = SQLite.select().from(UserOld::class.java).queryList()
        // Every row survives the migration, in the order it was saved; only the flag changes.
        assertEquals(listOf("ann", "bob", "cid"), users.map { it.userName })
        assertTrue(users.none { it.isLoggedIn })
        assertEquals(0L, SQLite.selectCountOf().from(UserOld::class.java).where(UserOld_Table.isLoggedIn.eq(true)).count())
    }
}
