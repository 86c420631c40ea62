/*
 * Tests play-time reporting. TimeReportPlayer stores a duration event in TimeReportDb when
 * playback stops, and TimeReportService.saveToApi sends stored events to the store API server and
 * removes the ones it sent. The cases are a plain send, an event recorded while a send is still in
 * flight, and an event the API refuses, which is kept with its error until its expiry passes. Each
 * test uses a fresh ProgramFixture and takes the service and the event store from its Koin
 * container.
 */
package com.dorvevia.player.timereport

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.dorvevia.ProgramFixture
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeReportServiceTest {
    private lateinit var app: ProgramFixture
    private lateinit var service: TimeReportService
    private lateinit var events: TimeReportDb

    @Before
    fun setUp() {
        app = ProgramFixture()
        service = app.koin.get()
        events = app.koin.get()
    }

    @After
    fun tearDown() = app.close()

    /**
     * first throws if DP1001 is not in the library.
     */
    private fun ownedBook() = app.store.state.userLibrary.allUserBooks.first { it.activeProduct.sku == "DP1001" }

    /** Plays [book] for about [ms] through the player's side of the service. */
    private fun play(book: BookDao, ms: Long) {
        val player = app.koin.get<TimeReportPlayer>()
        player.playbackStarted(book)
        Thread.sleep(ms)
        runBlocking { player.playbackStopped() }
    }

    private fun sendToApi() = runBlocking { service.saveToApi() }

    @Test
    fun playingStoresADurationEventThatIsSentToTheApiAndRemoved() {
        play(ownedBook(), 1_200)

        val stored = events.getAllEvents().single()
        assertEquals("1001" to "DP1001", stored.bookId to stored.sku)
        // 1.2 s is the minimum after a 1 200 ms play; the upper bound allows for a slow machine.
        assertTrue("${stored.duration}", stored.duration.seconds in 1.2..5.0)

        sendToApi()

        val received = app.server.state.playEvents.single()
        // The server attributes the event to the fixture's account.
        assertEquals("5001" to "1001", received.accountId to received.bookId)
        // The tolerance is 0.01 s.
        assertEquals(stored.duration.seconds, received.seconds, 0.01)
        // Milliseconds divided by 1000 truncates. For example, 12 345 ms compares as 12 s.
        assertEquals(stored.createdAt.unixMillisLong / 1000, received.createdAt.epochSecond)
        assertTrue(events.getAllEvents().isEmpty())
        assertTrue(events.getErrorEvents().isEmpty())
    }

    @Test
    fun anEventStoredWhileTheOthersAreSentStaysForTheNextSend() {
        play(ownedBook(), 200)
        // The stand-in answers under its state's lock: holding it keeps the send in flight.
        val sending = synchronized(app.server.state) {
            val sending = thread { sendToApi() }
            // Waits until the server thread is blocked on the lock held here, which shows the
            // first send is in flight.
            while (Thread.getAllStackTraces().keys.none { it.name == "store-api" && it.state == Thread.State.BLOCKED }) Thread.sleep(10)
            // The second event is stored while the first send is still unanswered.
            play(ownedBook(), 200)
            sending
        }
        // Joined only after the lock is released, once the server can answer.
        sending.join()

        assertEquals(1, app.server.state.playEvents.size)
        // The first send delivered only the event that existed when it started. The second event
        // stays pending.
        assertEquals(1, events.getAllEvents().size)
        sendToApi()
        assertEquals(2, app.server.state.playEvents.size)
    }

    @Test
    fun anEventTheApiRefusesIsKeptWithItsErrorUntilItExpires() {
        val owned = ownedBook()
        // The same book under an id and SKU the account does not own.
        val notOwned = owned.copy(bookId = "1003", activeProduct = (owned.activeProduct as AudioBook).copy(sku = "DP1003"))
        play(notOwned, 200)

        sendToApi()
        sendToApi()

        // After both sends, nothing has reached the server, the event has left the pending list,
        // and one error event holds the API's message.
        assertTrue(app.server.state.playEvents.isEmpty())
        assertTrue(events.getAllEvents().isEmpty())
        assertEquals("Book DP1003 is not in the library", events.getErrorEvents().single().error)

        // Time passes beyond the expiry the API gave.
        SQLiteDatabase.openDatabase(app.context.getDatabasePath("blackstone.db").path, null, 0).use {
            // Moves the expiry of every row into the past.
            it.execSQL("UPDATE PlayDurationEvent SET expiration = '2000-01-01T00:00:00.000Z'")
        }
        // This send drops the expired error event.
        sendToApi()

        assertTrue(events.getErrorEvents().isEmpty())
    }
}
