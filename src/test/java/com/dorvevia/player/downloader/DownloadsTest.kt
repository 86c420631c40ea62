/*
 * Drives a book download from a store dispatch through ExoPlayer's DownloadManager and
 * AudioDownloadService into the cache directory and the database, then checks each of those
 * layers. Each test gets a fresh ProgramFixture in setUp, and tearDown releases the manager and
 * cache and clears ExoPlayer's per-class helper map so the next test builds its own. Time moves
 * only inside pumpUntil, which idles the main looper and, unless told not to, hands queued service
 * intents to one AudioDownloadService controller. With services = false a test can stop while a
 * track is queued but not yet run. Network conditions are set on Robolectric's ConnectivityManager
 * shadow before a download starts.
 */
package com.dorvevia.player.downloader

import android.app.Application
import com.dorvevia.ProgramFixture
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.redux.Message
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.cache.Cache
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Downloads through the program's store, the ExoPlayer download service and the store API stand-in. Robolectric only
 * records started services, so [pump] hands each recorded intent to AudioDownloadService the way Android would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsTest {
    /**
     * Assigned in setUp; the getters below read through it.
     */
    private lateinit var app: ProgramFixture
    /**
     * These are getters rather than stored values so each one reads the fixture of the running
     * test. A stored value would be read at construction, before app is assigned, and would throw.
     */
    private val koin get() = app.koin
    private val store get() = app.store
    private val db get() = app.db
    private val messages get() = app.messages
    private val server get() = app.server
    /**
     * This is the same Robolectric application whose shadow pump reads started services from.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Null until pump sees the first intent. After that, every later intent goes to this one
     * controller, so the service keeps its state between starts. tearDown destroys it only if it
     * was created.
     */
    private var service: ServiceController<AudioDownloadService>? = null
    /**
     * Pre-incremented for each startCommand, so successive starts get ids 1, 2, 3 and so on.
     */
    private var startId = 0

    @Before
    fun setUp() {
        // setUp's boot wait uses the default services = true, so any service intent sent during
        // boot is also delivered.
        app = ProgramFixture()
        // After the library comes the store's categories, with the check for an unfinished download.
        pumpUntil("the boot") { book() != null && store.state.storeCategories.categories.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // Destroyed first, while the DownloadManager and Cache it works with are still live.
        service?.destroy()
        koin.get<DownloadManager>().release()
        koin.get<Cache>().release()
        app.close()
        // ExoPlayer keeps one DownloadManager per service class for the process; each test builds its own.
        DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Returns null until the library holds that SKU, which is why setUp waits on it. DP1001 is the
     * book the tests download.
     */
    private fun book(sku: String = "DP1001") = store.state.userLibrary.allUserBooks.firstOrNull { it.activeProduct.sku == sku }

    /**
     * The rows come in the query's order, and the assertions compare them as an ordered pair of
     * tracks.
     */
    private fun tracks(bookId: Long) = db.trackQueries.getAllForBook(bookId).executeAsList()

    /**
     * executeAsOne expects exactly one row for the id.
     */
    private fun dbBook(bookId: Long) = db.bookQueries.fetchById(bookId).executeAsOne()

    /**
     * Reads the cursor until moveToNext returns false; use closes it. The result is empty when
     * nothing was ever queued or every download was removed.
     */
    private fun downloads() = koin.get<DownloadManager>().downloadIndex.getDownloads().use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.download else null }.toList()
    }

    /**
     * Only .exo files count, so other files in the download directory do not. The sum is 0 once
     * every cached track is removed.
     */
    private fun cachedBytes() = koin.get<File>(named(DownloadAudioDirectoryKey)).walk()
        .filter { it.isFile && it.name.endsWith(".exo") }.sumOf { it.length() }

    /**
     * Fetches a track straight from the server with the app's current API key. The byte count it
     * returns is what the cache should hold for that track.
     */
    private fun trackBytes(sku: String, name: String) = URL("${server.baseUrl}book/$sku/track/$name").openConnection().apply {
        setRequestProperty("X-API-KEY", koin.get<AtomicReference<String?>>(named("appApiKey")).get())
        setRequestProperty("X-API-STORE-CODE", "acme")
    }.getInputStream().use { it.readBytes().size.toLong() }

    private fun wifi() {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // Makes the active network a connected WIFI one.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Also marks that network as validated.
        validated()
    }

    /**
     * On its own, this only adds VALIDATED to whatever active network the shadow already reports.
     * It does not set WIFI, which the metered-network test relies on.
     */
    private fun validated() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the current activeNetwork, so in wifi() this must run
        // after setActiveNetworkInfo.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main thread, and with [services] the started download service, until [done], within 20 s. */
    private fun pumpUntil(what: String, services: Boolean = true, done: () -> Boolean) {
        // The 20 s deadline is wall-clock time. done is tested before each round, so a condition
        // that is already true returns without idling.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            if (services) pump()
            // The pause lets the download and database threads make progress between rounds.
            Thread.sleep(10)
        }
    }

    /**
     * Delivers every queued start intent in turn, as Android would.
     */
    private fun pump() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // nextStartedService removes the intent from the shadow's queue, whereas
            // peekNextStartedService leaves it there.
            val intent = app.nextStartedService ?: break
            // create() runs only for the first intent; later intents reuse the existing
            // controller.
            val controller = service ?: Robolectric.buildService(AudioDownloadService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, ++startId)
            // Runs whatever onStartCommand posted before the next intent is delivered.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun startDownloadFetchesTheTracksAndTheProgressReachesTheStoreAndTheDatabase() {
        wifi()
        val book = book()!!
        val progress = mutableListOf<Float?>()
        // The first value is the state at subscription, which is null because nothing is
        // downloading. skipRepeats keeps only changes.
        store.subscribe(object : StoreSubscriber<Float?> {
            override fun onNewState(state: Float?) { progress += state }
        }) { it.select { state -> state.activeBooks.downloadingBook.book?.downloadProgress }.skipRepeats() }
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        pumpUntil("the finished download") { book()?.downloadState == DownloadState.FINISHED }

        assertEquals(DownloadState.FINISHED, dbBook(book.id).downloadState)
        assertEquals(100, dbBook(book.id).downloadProgress)
        // One entry per track, and both are marked downloaded.
        assertEquals(listOf(true, true), tracks(book.id).map { it.isDownloaded })
        assertEquals(listOf(Download.STATE_COMPLETED, Download.STATE_COMPLETED), downloads().map { it.state })
        // The cache must hold exactly the bytes the server serves for the two tracks, each track
        // once.
        val expected = tracks(book.id).sumOf { trackBytes(book.activeProduct.sku, it.name) }
        assertEquals(expected, cachedBytes())
        // The store follows each finished track; the finished book leaves the downloading slot.
        assertEquals(listOf(null, 0f, 50f, null), progress)
    }

    @Test
    fun anotherBookWaitsWhileOneDownloadsAndStopDownloadStopsItAndResumeUnfinishedDownloadFinishesIt() {
        wifi()
        val book = book()!!
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        // Stopped once the book is DOWNLOADING and its first track is sent to the service, before the service runs.
        pumpUntil("the queued track", services = false) {
            // Peeking leaves the intent queued, so the service has not yet run that track.
            dbBook(book.id).downloadState == DownloadState.DOWNLOADING && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null
        }
        // Another book asked for meanwhile: the question names that book.
        store.dispatch(DownloaderRequest.StartDownload("DP1002"))
        // services = false keeps the first track undelivered while the second request is handled.
        pumpUntil("the question", services = false) { messages.isNotEmpty() }
        assertEquals(listOf(Message.BookAlreadyDownloading("Salt and Shadow", "DP1002")), messages)

        store.dispatch(DownloaderRequest.StopDownload())
        // The downloading slot empties, and the index shows that the stop has reached the
        // DownloadManager.
        pumpUntil("the stopped download") { store.state.activeBooks.downloadingBook.book == null && downloads().isNotEmpty() }
        // One more pump delivers any intent the stop queued after the wait ended.
        pump()

        // The index holds a single stopped entry, the one track that had been handed over.
        assertEquals(listOf(Download.STATE_STOPPED), downloads().map { it.state })
        assertEquals(DownloadState.NOT_DOWNLOADED, dbBook(book.id).downloadState)
        assertEquals(listOf(false, false), tracks(book.id).map { it.isDownloaded })

        // A download the app was closed in the middle of.
        runBlocking { db.bookQueries.updateBookDownloadState(DownloadState.DOWNLOADING, book.id) }
        // The resume picks up the book whose saved state is DOWNLOADING.
        store.dispatch(DownloaderRequest.ResumeUnfinishedDownload())
        pumpUntil("the resumed download") { book()?.downloadState == DownloadState.FINISHED }

        assertEquals(listOf(true, true), tracks(book.id).map { it.isDownloaded })
        // Both tracks complete, including the one that had been stopped.
        assertEquals(listOf(Download.STATE_COMPLETED, Download.STATE_COMPLETED), downloads().map { it.state })
    }

    @Test
    fun aTrackListTheApiCannotSendEndsTheStartWithItsMessage() {
        wifi()
        val book = book()!!
        // The server is stopped before the dispatch, so the track-list request fails.
        server.stop()
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        pumpUntil("the message") { messages.isNotEmpty() }

        assertEquals(DownloadState.NOT_DOWNLOADED, dbBook(book.id).downloadState)
        // No download reaches the manager.
        assertTrue(downloads().isEmpty())
    }

    @Test
    fun aTrackThatFailsFreesItsPlaceForTheNextTrack() {
        wifi()
        // With zero retries, a failing track fails at once instead of being retried.
        koin.get<DownloadManager>().minRetryCount = 0
        val book = book()!!
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        pumpUntil("the queued track", services = false) {
            dbBook(book.id).downloadState == DownloadState.DOWNLOADING && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null
        }
        // The server stops after the first track is queued but before the service runs it.
        server.stop()
        // The second track still reaches the manager, and it fails too.
        pumpUntil("both tracks failed") { downloads().map { it.state } == listOf(Download.STATE_FAILED, Download.STATE_FAILED) }
    }

    @Test
    fun onAMeteredNetworkWithoutCellDownloadsTheProgramAsksFirst() {
        // The network is validated but is not WIFI, so it counts as metered.
        validated()
        val book = book()!!
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        pumpUntil("the question") { messages.isNotEmpty() }

        assertEquals(listOf(Message.CannotDownloadOverCellNetwork(book.title, book.activeProduct.sku)), messages)
        assertEquals(DownloadState.NOT_DOWNLOADED, dbBook(book.id).downloadState)
        // Nothing is queued until the user answers.
        assertTrue(downloads().isEmpty())

        // The dialog's "Download" answer.
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku, true, true))
        pumpUntil("the download over the cell network") { book()?.downloadState == DownloadState.FINISHED }
        assertEquals(listOf(true, true), tracks(book.id).map { it.isDownloaded })
    }

    @Test
    fun deleteAllSelectedBooksDataRemovesTheFilesAndMarksTheTracksNotDownloaded() {
        wifi()
        val book = book()!!
        store.dispatch(DownloaderRequest.StartDownload(book.activeProduct.sku))
        pumpUntil("the finished download") { book()?.downloadState == DownloadState.FINISHED }
        assertTrue(cachedBytes() > 0)

        store.dispatch(FileManagementRequest.DeleteAllSelectedBooksData(hashSetOf(book.id)))
        // The manager's index empties first; the book's stored state follows after the library
        // fetch.
        pumpUntil("the removed downloads") { downloads().isEmpty() }
        pumpUntil("the library fetch") { book()?.downloadState == DownloadState.NOT_DOWNLOADED }

        assertEquals(0L, cachedBytes())
        assertEquals(listOf(false, false), tracks(book.id).map { it.isDownloaded })
        assertEquals(DownloadState.NOT_DOWNLOADED, dbBook(book.id).downloadState)
        // Progress goes back to 0 along with the state.
        assertEquals(0, dbBook(book.id).downloadProgress)
    }
}
