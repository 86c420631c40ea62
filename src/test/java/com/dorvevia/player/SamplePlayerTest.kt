package com.dorvevia.player

import android.app.Application
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storeapi.StoreApiServer

// A book's sample, as the book page plays it, from the store API stand-in's sample address.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamplePlayerTest {
    private val server = StoreApiServer.start(port = 0)
    private val player = SamplePlayer(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        // Playback is paused before the server stops, so the player is not reading from a closed
        // server.
        player.pause()
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // After 20 s of wall time, `check` fails with an `IllegalStateException` naming what
            // was awaited.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    @Test
    fun aSamplePlaysAndPauses() {
        player.load("${server.baseUrl}sample/DP1001")
        val seen = mutableListOf<Boolean>()
        // Every emitted value is collected on the main scope, so a short true is still seen. The
        // coroutine only runs as the main looper is stepped.
        MainScope().launch { player.isPlaying().collect { seen += it } }
        player.playPause()
        waitFor("the sample to play") { true in seen }

        player.playPause()
        // The second toggle is checked on the flow's current value rather than on the collected
        // history.
        waitFor("the sample to pause") { !player.isPlaying().value }
    }
}
