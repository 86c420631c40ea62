/*
 * Runs BlackstoneDB's queries against a real database on Robolectric's application context,
 * covering bookmarks, pending orders and the library's filters and sorts. Each test instance
 * builds its own database through a Koin application that holds only the driver and the factory.
 * addBook inserts a book and returns its row id, which the bookmark test uses as the owning book.
 */
package com.dorvevia.db

import android.app.Application
import com.dorvevia.DatabaseFactory
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.minutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the database needs only a Context, not the app's Koin start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackstoneDBTest {
    /**
     * koinApplication leaves the global Koin context alone, so no stopKoin is needed after a test.
     */
    private val db: BlackstoneDB = koinApplication {
        modules(module {
            single { DriverFactory(RuntimeEnvironment.getApplication()) }
            single(definition = DatabaseFactory)
        })
    }.koin.get()

    /**
     * One hour in milliseconds; addBook's hours are turned into a runtime PlayTime with it.
     */
    private val hour = 3_600_000L

    private fun addBook(
        sku: String, title: String, hours: Long, series: String, finished: Boolean,
        state: DownloadState, bought: DateTime, resumed: DateTime?, userId: String = "u1",
    ): Long = runBlocking {
        // The id is read in the same transaction as the insert, so it belongs to the row just
        // added.
        db.transactionWithResult {
            // Positional columns; among them are sku, title, runtime, series, finished flag,
            // purchase date, resume date, download state and user id, as the tests read back.
            db.bookQueries.insertBook(
                null, sku, "id-$sku", title, "", PlayTime(hours * hour), null, "img", series, null,
                "", "author $title", "", "", "", false, finished, bought, null, null, null,
                PlayTime(0L), resumed, "", "", state, userId
            )
            db.bookQueries.lastInsertedId().executeAsOne()
        }
    }

    @Test
    fun bookmarksAreAddedListedNotedAndRemoved() = runBlocking {
        val bookId = addBook("s1", "Alpha", 1, "", false, DownloadState.NOT_DOWNLOADED, DateTime(2020, 1, 1), null)
        val first = DateTimeTz.nowLocal()
        // Two bookmarks one minute apart, so their two orders can be told apart.
        val ids = listOf(first, first + 1.minutes).map { date ->
            db.transactionWithResult {
                db.bookmarkQueries.insert(null, "$bookId-0", PlayTime(5_000L), "Track 1", date, "", bookId)
                db.bookmarkQueries.lastInsertedId().executeAsOne()
            }
        }

        // A second argument of 1 lists them in insert order and 0 in reverse.
        assertEquals(ids, db.bookmarkQueries.getAllByBookId(bookId, 1L).executeAsList().map { it.id })
        assertEquals(ids.reversed(), db.bookmarkQueries.getAllByBookId(bookId, 0L).executeAsList().map { it.id })
        val stored = db.bookmarkQueries.getAllByBookId(bookId, 1L).executeAsList().first()
        assertEquals(PlayTime(5_000L), stored.position)
        // Only the instants are compared, so the stored value passes whatever offset it returns
        // with.
        assertEquals(first.utc.unixMillisLong, stored.date.utc.unixMillisLong)

        db.bookmarkQueries.updateNote("a note", ids[1])
        // Only the second bookmark gets the note; the first keeps its empty one.
        assertEquals(listOf("", "a note"), db.bookmarkQueries.getAllByBookId(bookId, 1L).executeAsList().map { it.note })

        db.bookmarkQueries.delete(ids)
        assertEquals(emptyList<Any>(), db.bookmarkQueries.getAllByBookId(bookId, 1L).executeAsList())
    }

    @Test
    fun pendingOrdersAreAddedListedMovedAndRemoved() = runBlocking {
        val bought = DateTime(2023, 5, 6, 7, 8, 9)
        val id = db.transactionWithResult {
            db.pendingOrderQueries.insert("u1", "s1", "order-1", "Alpha", "9.99", "token-1", bought, "iap.s1")
            db.pendingOrderQueries.lastInsertedId().executeAsOne()
        }
        // Inserted without a purchase time, to check that null round-trips.
        db.pendingOrderQueries.insert("u1", "s2", "order-2", "Beta", "1.99", "token-2", null, "iap.s2")

        val order = db.pendingOrderQueries.select("order-1").executeAsOne()
        assertEquals(id, order.id)
        assertEquals(listOf("token-1", "iap.s1"), listOf(order.purchaseToken, order.iapSku))
        assertEquals(bought, order.purchaseTime)
        assertNull(db.pendingOrderQueries.select("order-2").executeAsOne().purchaseTime)
        assertEquals(listOf("order-1", "order-2"), db.pendingOrderQueries.selectAll("u1").executeAsList().map { it.orderId })

        // Arguments are the new user, then the old one: both u1 orders move to u2.
        db.pendingOrderQueries.updatePendingOrderUserId("u2", "u1")
        assertEquals(emptyList<Any>(), db.pendingOrderQueries.selectAll("u1").executeAsList())
        assertEquals(2, db.pendingOrderQueries.selectAll("u2").executeAsList().size)

        // Removes an order by its purchase token.
        db.pendingOrderQueries.delete("token-1")
        assertEquals(listOf("order-2"), db.pendingOrderQueries.selectAll("u2").executeAsList().map { it.orderId })
        assertNull(db.pendingOrderQueries.select("order-1").executeAsOneOrNull())
    }

    /**
     * Delta belongs to u2 and every query here asks for u1, so it never appears.
     */
    @Test
    fun libraryQueriesFilterByProgressRuntimeStorageAndSeries() {
        addBook("a", "Alpha", 1, "S1", true, DownloadState.FINISHED, DateTime(2020, 1, 1), DateTime(2024, 1, 1))
        addBook("b", "Beta", 5, "S1", false, DownloadState.NOT_DOWNLOADED, DateTime(2022, 1, 1), null)
        val gamma = addBook("c", "Gamma", 10, "", false, DownloadState.FINISHED, DateTime(2021, 1, 1), DateTime(2023, 1, 1))
        addBook("d", "Delta", 5, "S1", false, DownloadState.FINISHED, DateTime(2022, 1, 1), null, userId = "u2")

        fun titles(
            progress: ProgressFilters = ProgressFilters.ALL, storage: StorageFilters = StorageFilters.ALL,
            runtime: RuntimeFilter? = null, series: String? = null, sort: LibrarySort = LibrarySort.TITLE,
            asc: Boolean = true, activeBookId: Long = -1,
        ): List<String> {
            val notStarted = progress == ProgressFilters.NOT_STARTED
            // The sort field is the enum name in lower case, for example TITLE gives title.
            val sortField = sort.name.lowercase()
            val query = if (asc) {
                db.bookQueries.fetchAllAscendingWithFilters("u1", storage.toSqlFilter(), series, notStarted,
                    progress.toSqlFilter(), runtime?.minPlayTime, runtime?.maxPlayTime, null, activeBookId, sortField)
            } else {
                db.bookQueries.fetchAllDescendingWithFilters("u1", storage.toSqlFilter(), series, notStarted,
                    progress.toSqlFilter(), runtime?.minPlayTime, runtime?.maxPlayTime, null, activeBookId, sortField)
            }
            return query.executeAsList().map { it.title }
        }

        assertEquals(listOf("Alpha", "Beta", "Gamma"), titles())
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles(asc = false))
        // The active book comes first and the rest follow by title.
        assertEquals(listOf("Gamma", "Alpha", "Beta"), titles(activeBookId = gamma))
        // Ascending by resume date with the never-resumed first: Beta (none), Gamma (2023), Alpha
        // (2024).
        assertEquals(listOf("Beta", "Gamma", "Alpha"), titles(sort = LibrarySort.RECENT))
        assertEquals(listOf("Alpha", "Gamma", "Beta"), titles(sort = LibrarySort.RECENT, asc = false))

        assertEquals(listOf("Alpha"), titles(progress = ProgressFilters.FINISHED))
        assertEquals(listOf("Beta", "Gamma"), titles(progress = ProgressFilters.NOT_FINISHED))
        // Gamma is unfinished but has a resume date, so only Beta, never resumed, counts as not
        // started.
        assertEquals(listOf("Beta"), titles(progress = ProgressFilters.NOT_STARTED))
        // Between 2 and 6 hours only Beta's 5 fits; Alpha has 1 and Gamma 10.
        assertEquals(listOf("Beta"), titles(runtime = RuntimeFilter(PlayTime(2 * hour), PlayTime(6 * hour))))
        // On-device means a finished download: Alpha and Gamma; Beta is not downloaded.
        assertEquals(listOf("Alpha", "Gamma"), titles(storage = StorageFilters.ON_DEVICE))
        assertEquals(listOf("Beta"), titles(storage = StorageFilters.IN_CLOUD))
        assertEquals(listOf("Alpha", "Beta"), titles(series = "S1"))

        // Counts u1's books per series, sorted by name: Gamma alone has no series, and Alpha and
        // Beta share S1.
        assertEquals(listOf(SeriesNames("", 1), SeriesNames("S1", 2)), db.bookQueries.seriesNames("u1").executeAsList())
        val beta = db.bookQueries.fetchByBookSKU("b", "u1").executeAsOne()
        assertEquals(listOf("Beta", "u1"), listOf(beta.title, beta.userId))
        assertEquals(PlayTime(5 * hour), beta.runtime)
        assertEquals(DateTime(2022, 1, 1), beta.purchaseDate)
        // The lookup is per user, so Delta's sku finds nothing under u1.
        assertNull(db.bookQueries.fetchByBookSKU("d", "u1").executeAsOneOrNull())
    }
}
