/*
 * Checks that DataMigrator moves an old-format database into the current tables when the app
 * boots. The old rows are written through FlowManager and the Old model classes, and a local
 * HttpServer answers the app-migration call. The Koin module wires the HTTP client, REST API,
 * session manager, database and migrator around that server. Each migrated user's id comes from
 * the server's answer, so the tests find rows under "new-" followed by the old session id. Apart
 * from the successful run, the tests cover an API failure that keeps the old database for a retry,
 * and a refusal during a full boot that shows an alert while the boot goes on.
 */
package com.dorvevia.migration

import android.app.Application
import co.touchlab.kermit.Logger
import com.dorvevia.ApiClientFactory
import com.dorvevia.ApiURLPropertyKey
import com.dorvevia.AppApiKey
import com.dorvevia.BackgroundScopeKey
import com.dorvevia.DataMigratorDefinition
import com.dorvevia.DatabaseFactory
import com.dorvevia.DeviceIDKey
import com.dorvevia.HttpClientDefinition
import com.dorvevia.ProgramFixture
import com.dorvevia.RestApiFactory
import com.dorvevia.SessionManagerFactory
import com.dorvevia.StoreCodePropertyKey
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.DriverFactory
import com.dorvevia.domain.BootApp
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.migration.db.BookOld
import com.dorvevia.migration.db.BookmarkOld
import com.dorvevia.migration.db.PendingOrderOld
import com.dorvevia.migration.db.TrackOld
import com.dorvevia.migration.db.UserOld
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.networking.utils.NetworkReachabilityImp
import com.dorvevia.redux.Message
import com.dorvevia.services.FileManager
import com.dorvevia.utils.DataMigrator
import com.dorvevia.utils.PlatformData
import com.raizlabs.android.dbflow.config.FlowManager
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * The old app's database, written through the DBFlow stand-in, is migrated at start into the new
 * tables; app-migration is answered by a small loopback server giving each session a new user id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataMigratorTest {
    /**
     * Robolectric's application context, under which the old database file is created and listed.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Session ids the migration endpoint received, in call order; null when a call carried no
     * X-API-KEY header.
     */
    private val sessionsAsked = mutableListOf<String?>()
    /**
     * Status the endpoint answers with; a test sets it before starting the migration.
     */
    private var status = 200
    /**
     * Port 0 lets the system pick a free port; the base URL below reads the port it picked.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/app-migration") { exchange ->
            val session = exchange.requestHeaders.getFirst("X-API-KEY")
            sessionsAsked += session
            // On 200 the body gives userId "new-" followed by the session, so session "s-ann"
            // becomes user "new-s-ann"; any other status gets an error body.
            val body = (if (status == 200) """{"userId":"new-$session"}""" else """{"message":"down"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is sent with the headers first, so the body written afterwards must be
            // exactly that many bytes.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * One entry per deleteAudioFiles call: the sku and the tracks passed.
     */
    private val deletedFiles = mutableListOf<Pair<String, List<TrackDao>>>()

    private val koin: Koin = koinApplication {
        modules(module {
            single(named(ApiURLPropertyKey)) { "http://127.0.0.1:${server.address.port}/" }
            single(named(StoreCodePropertyKey)) { "store" }
            single(definition = HttpClientDefinition)
            single<NetworkReachability> { NetworkReachabilityImp(context) }
            // Holds the current session id; it starts empty and the migration sets it, as the
            // s-ann check shows.
            single(named(AppApiKey)) { AtomicReference<String?>(null) }
            single<Settings> { SharedPreferencesSettings(context.getSharedPreferences("test", 0)) }
            single(definition = ApiClientFactory)
            single(definition = RestApiFactory)
            single(definition = SessionManagerFactory)
            single { DriverFactory(context) }
            single(definition = DatabaseFactory)
            single<PlatformData> { PlatformDataImp(context) }
            single<FileManager> {
                object : FileManager {
                    override fun deleteAudioFiles(sku: String, appApiUrl: String, tracks: List<TrackDao>) {
                        deletedFiles += sku to tracks
                    }
                }
            }
            // Registered as a factory, so every lookup gets a new scope with its own Job.
            factory(named(BackgroundScopeKey)) { CoroutineScope(Dispatchers.IO + Job()) }
            single(named(DeviceIDKey)) { "device-1" }
            factory { Logger.withTag("test") }
            // Also a factory, so every get returns a new migrator; the retry test takes a fresh
            // one for its second run.
            factory(definition = DataMigratorDefinition)
        })
    }.koin
    private val db: BlackstoneDB = koin.get()

    /**
     * stop(0) shuts the server down without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    private fun oldDatabase() {
        // FlowManager has to be initialised before the Old models can save; it is closed once all
        // rows are written.
        FlowManager.init(context)
        val ann = UserOld().apply {
            // The test expects skipAmountIndex 1 to become a skip amount of 10_000 and
            // playSpeedIndex 4 to become a speed of 1.5.
            userName = "ann"; sessionID = "s-ann"; isLoggedIn = true; credits = 2; skipAmountIndex = 1
            playSpeedIndex = 4; cellDownloadsAllowed = true
        }.also { it.save() }
        val bob = UserOld().apply { userName = "bob"; sessionID = "s-bob" }.also { it.save() }
        // A user with no session id; no migration call is made for it, as sessionsAsked shows.
        UserOld().apply { userName = "no session" }.save()

        val book = BookOld().apply {
            userId = ann.id; sku = "sku-a"; bookID = "b-a"; title = "Alpha"; author = "Author A"
            // isHidden is set here, and the migrated book is expected to be finished.
            narrator = "Narrator A"; runtime = 7_200_000L; purchaseDate = 1_600_000_000_000L; isHidden = true
            // Resume point at track index 1, position 65_000; the index is expected to turn into
            // the id of the second track.
            resumeTrackIndex = 1; resumeTrackPos = 65_000L
        }.also { it.save() }
        // Set after the book is saved, because the book id exists only then; the user is saved
        // again to store it.
        ann.activeBook = book.id
        ann.save()
        listOf(0, 1).forEach { order ->
            TrackOld().apply {
                // Track ids are expected to be the book id plus a one-based number, so sortOrder 0
                // and 1 become "-1" and "-2".
                name = "track$order"; md5 = "md5-$order"; label = "Part ${order + 1}"; sortOrder = order
                runtime = 3_600_000L; size = 1000.0; this.book = book
            }.save()
        }
        BookmarkOld().apply { trackIndex = 1; position = 12_000L; trackName = "track1"; note = "here"; this.book = book }.save()
        // Index 5 is past the two tracks, so this bookmark is dropped; the one at index 1 is kept
        // on the second track.
        BookmarkOld().apply { trackIndex = 5; position = 1L; trackName = "gone"; this.book = book }.save()

        val drmBook = BookOld().apply {
            userId = bob.id; sku = "sku-d"; bookID = "b-d"; title = "Drm"; purchaseDate = 0L; isDrm = true
        }.also { it.save() }
        // A licensed track on a DRM book; it is not migrated, and its files are passed to
        // deleteAudioFiles.
        TrackOld().apply { name = "drm0"; md5 = "m"; label = "Part 1"; license = "lic"; this.book = drmBook }.save()

        PendingOrderOld().apply {
            userId = ann.id; sku = "sku-p"; transactionId = "GPA.1"; price = "9.99"; purchaseToken = "tok"
            purchaseTime = 1_600_000_000_000L; productId = "credit_1"
        }.save()
        // No token, price or transaction id, so this order is left out.
        PendingOrderOld().apply { userId = ann.id; sku = "sku-q" }.save()
        FlowManager.close()
    }

    @Test
    fun oldDatabaseIsMigratedAtStartOnce() = runBlocking {
        oldDatabase()

        // Runs the boot's first stage; the callback receives any message the stage posts, and here
        // any message fails the test.
        BootApp().beforeAll(koin.get()) { fail("no message expected, got $it") }

        // Two calls, in the order the users were saved; the user without a session is skipped.
        assertEquals(listOf<String?>("s-ann", "s-bob"), sessionsAsked)
        // DB_NAME is the old database's file, which is deleted once the migration succeeds.
        assertFalse(context.databaseList().contains(DB_NAME))
        // The session left set is that of the user logged in on the old app.
        assertEquals("s-ann", koin.get<AtomicReference<String?>>(named(AppApiKey)).get())

        val ann = db.userQueries.findUserById("new-s-ann").executeAsOne()
        assertEquals("ann", ann.userName)
        assertTrue(ann.isLoggedIn)
        assertEquals(2, ann.credits)
        assertEquals(10_000L, ann.skipAmount)
        assertEquals(1.5f, ann.playSpeed)
        assertTrue(ann.cellDownloadsAllowed)
        assertEquals("bob", db.userQueries.findUserById("new-s-bob").executeAsOne().userName)

        val book = db.bookQueries.getAllBooksByUserId("new-s-ann").executeAsList().single()
        // activeBook held the old book's row id; it now points at the new book's id.
        assertEquals(ann.activeBookId, book.id)
        assertEquals(listOf("sku-a", "Alpha", "Author A", "Narrator A"), listOf(book.sku, book.title, book.author, book.narrator))
        assertEquals(7_200_000L, book.runtime.value)
        assertTrue(book.isFinished)
        assertEquals(1_600_000_000_000L, book.purchaseDate.unixMillisLong)
        assertEquals(65_000L, book.resumeTrackPos.value)

        val tracks = db.trackQueries.getAllForBook(book.id).executeAsList()
        assertEquals(listOf("${book.id}-1", "${book.id}-2"), tracks.map { it.id })
        assertEquals(listOf("track0", "track1"), tracks.map { it.name })
        assertEquals(tracks[1].id, book.resumeTrackId)

        // The bookmark whose track index is past the track list is dropped.
        val bookmark = db.bookmarkQueries.getAllByBookId(book.id, 1L).executeAsList().single()
        assertEquals(tracks[1].id, bookmark.trackId)
        assertEquals(listOf<Any>(12_000L, "track1", "here"), listOf(bookmark.position.value, bookmark.trackName, bookmark.note))

        // DRM tracks are not kept, and their downloads are removed.
        val drmBook = db.bookQueries.getAllBooksByUserId("new-s-bob").executeAsList().single()
        assertTrue(db.trackQueries.getAllForBook(drmBook.id).executeAsList().isEmpty())
        assertEquals(listOf("sku-d" to listOf("drm0")), deletedFiles.map { (sku, t) -> sku to t.map { it.name } })

        // Only the order with a token and price is migrated.
        val order = db.pendingOrderQueries.selectAll("1").executeAsList().single()
        assertEquals(listOf("sku-p", "GPA.1", "tok", "credit_1"), listOf(order.bookSku, order.orderId, order.purchaseToken, order.iapSku))

        // A second start finds no old database and changes nothing.
        BootApp().beforeAll(koin.get()) { fail("no message expected, got $it") }
        // Still two calls, so the second boot made no API call at all.
        assertEquals(2, sessionsAsked.size)
        assertEquals(listOf(book), db.bookQueries.getAllBooksByUserId("new-s-ann").executeAsList())
        assertEquals(tracks, db.trackQueries.getAllForBook(book.id).executeAsList())
    }

    @Test
    fun failedApiCallKeepsTheOldDatabaseForTheNextStart() = runBlocking {
        oldDatabase()
        // Set before the first call, so ann's call, which goes first, fails.
        status = 500

        try {
            // await rethrows the ApiError that the failed call raised.
            koin.get<DataMigrator>().runAsync().await()
            fail("the migration should fail")
        } catch (e: ApiError) {
        }

        // The first failure stops the run, so bob's session is never sent.
        assertEquals(listOf<String?>("s-ann"), sessionsAsked)
        assertTrue(context.databaseList().contains(DB_NAME))
        // Nothing was written for ann, so the retry below starts from the untouched old database.
        assertTrue(db.bookQueries.getAllBooksByUserId("new-s-ann").executeAsList().isEmpty())

        status = 200
        // A new migrator, with the server answering 200 again, completes the move and deletes the
        // old file.
        koin.get<DataMigrator>().runAsync().await()
        assertEquals(1, db.bookQueries.getAllBooksByUserId("new-s-ann").executeAsList().size)
        assertFalse(context.databaseList().contains(DB_NAME))
    }

    @Test
    fun aMigrationTheApiRefusesShowsTheErrorAndTheBootGoesOn() {
        // One logged-in user whose migration call the fixture's own server refuses.
        FlowManager.init(context)
        UserOld().apply { userName = "old"; sessionID = "s-unknown"; isLoggedIn = true }.save()
        FlowManager.close()

        // The boot signs in the general account and fetches its library, or times out.
        val app = ProgramFixture()
        try {
            assertEquals("Migration Error", app.messages.filterIsInstance<Message.GeneralAlert>().single().title)
            // The refused migration keeps the old file, as the failed call in the test above does.
            assertTrue(context.databaseList().contains(DB_NAME))
            assertEquals("general.account@mail.example", app.store.state.userState.currentUser?.userName)
        } finally {
            // Closed in finally, so the fixture shuts down even when an assert fails.
            app.close()
        }
    }
}
