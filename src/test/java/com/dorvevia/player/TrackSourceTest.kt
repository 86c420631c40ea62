/*
 * Robolectric tests that play a generated MP4 through ExoPlayer, using the playlist media source
 * from `toMediaSource` over `BSADataSourceFactory`, served by a local HTTP server. `play` builds
 * the track and its `PlayInfo`, prepares the player and steps the main looper until the listener
 * sees readiness or an error. The tests then read the recorded request headers or the error's
 * cause chain.
 */
package com.dorvevia.player

import android.app.Application
import android.support.v4.media.MediaMetadataCompat
import android.os.Looper
import com.dorvevia.player.bsa.PlayInfo
import com.dorvevia.transform.extensions.toMediaSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.soywiz.klock.DateTime
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A track is played the way MediaService plays it: the playlist's media source over
// BSADataSourceFactory, from a local server standing in for the API's track endpoint.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackSourceTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private val mp4 = TestMp4(intArrayOf(300, 280, 310))
    /**
     * Each request's headers are kept. The list is copy-on-write because the server's handler adds
     * to it on another thread while the test reads it.
     */
    private val requests = CopyOnWriteArrayList<Headers>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the whole file with status 200, whatever range is asked for.
        createContext("/") { exchange ->
            requests.add(exchange.requestHeaders)
            exchange.sendResponseHeaders(200, mp4.bytes.size.toLong())
            exchange.responseBody.use { it.write(mp4.bytes) }
        }
        start()
    }
    /**
     * `TemporaryFolder` only works once its rule has run. Being lazy delays `newFolder` until
     * then, because property initialisers run before rules.
     */
    private val cache by lazy { SimpleCache(folder.newFolder(), NoOpCacheEvictor(), StandaloneDatabaseProvider(context)) }
    private val player = ExoPlayer.Builder(context).build()
    /**
     * `ready` and `error` are set by the player listener while the main looper is stepped.
     */
    private var ready = false
    private var error: PlaybackException? = null

    @After
    fun tearDown() {
        player.release()
        cache.release()
        server.stop(0)
    }

    @Test
    fun trackPlaysWithTheSessionKeyAndStoreCode() {
        play(license = null)

        assertNull(error)
        assertTrue(ready)
        // The factory's session key and store code have to reach the server as request headers.
        assertEquals("session-key", requests.first().getFirst("X-API-KEY"))
        assertEquals("store-code", requests.first().getFirst("X-API-STORE-CODE"))
    }

    @Test
    fun drmTrackStopsAtTheLicenseCheck() {
        // With a license string, the source is expected to fail its license check rather than
        // play.
        play(license = "track-license")

        // Where MediaService looks for it, two causes below the playback error.
        val licenseError = error?.cause?.cause as LicenseError
        // The cause chain is cast without a check, so any other failure shows up as a cast error.
        assertEquals(DRMLicenseError.InvalidLicenseForLibrary, licenseError.error)
        assertEquals("Invalid DRM license. Please contact customer support", licenseError.message)
    }

    private fun play(license: String?) {
        val track = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "book:sku-1:track:1")
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, "http://127.0.0.1:${server.address.port}/book/sku-1/track/track1.m4b")
            .build()
        // A null license marks the track as needing no DRM check.
        val playInfo = PlayInfo(license, "track1.m4b", DateTime.now(), "book-1", "device-1")
        val factory = BSADataSourceFactory(context, AtomicReference("session-key"), "store-code", cache)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // A short track may be read to its end before the test looks.
                if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) ready = true
            }

            override fun onPlayerError(playbackError: PlaybackException) {
                error = playbackError
            }
        })
        // `toMediaSource` pairs each track's metadata with the `PlayInfo` at the same position.
        player.setMediaSource(listOf(track).toMediaSource(listOf(playInfo), factory))
        player.prepare()
        // After 30 s the loop gives up silently, so a timeout shows up as a failed assertion in
        // the test.
        val deadline = System.currentTimeMillis() + 30_000
        while (!ready && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
