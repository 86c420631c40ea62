package com.dorvevia.player

import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.dorvevia.ProgramFixture
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.redux.Message
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The player as the player sheet drives it: a media-browser connection to MediaService, against
// the program's Koin modules and the store API stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackTest {
    private val program = ProgramFixture()

    @get:Rule
    val host = MediaSessionHost()

    private val service = ComponentName(program.context, MediaService::class.java)
    /**
     * Being lazy, the connector is only built inside a test, after the rule has reset its
     * singleton and registered the service binder.
     */
    private val connector by lazy { AudioServiceConnector(program.context, service) }
    private val playback get() = connector.playbackState.value!!
    private val trackId get() = connector.nowPlaying.value!!.getString(TRACK_ID)
    private val playingBook get() = program.store.state.activeBooks.playingBook
    private val tracks get() = playingBook.trackListState.tracks
    /**
     * Every playback state the connector reports is kept for the timeout message and for checking
     * that `STATE_STOPPED` never appeared.
     */
    private val states = mutableListOf<Int>()

    @After
    fun tearDown() = program.close()

    /** Runs the main looper, its clock going forward, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 20 s of wall time. Each pass advances the main looper's clock by 10 ms
        // and sleeps 5 ms so player and network threads can progress.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) {
                throw AssertionError("Timed out waiting for $what; states $states, now $playback, ${connector.nowPlaying.value?.bundle}")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /** Opens a book as the library does: prepared by its sku, not playing. */
    private fun openBook(sku: String) {
        // `transportControls` throws until the browser is connected, so a successful read means
        // the connection is up.
        waitFor("the media browser") { runCatching { connector.transportControls }.isSuccess }
        // `join` needs the connector's controller, which only exists once connected.
        host.join(connector)
        // The observer is added after joining, so `states` records states from preparation
        // onwards.
        connector.playbackState.observeForever { states += it.state }
        // With `autoPlay = false`, the book is prepared without starting playback.
        connector.transportControls.prepareFromUri(PlayRequest(id = sku, autoPlay = false).toUri(), null)
        // The book is open once its tracks are in the store and now-playing points at the first
        // one.
        waitFor("the track list of $sku") { tracks.isNotEmpty() && trackId == tracks[0].id }
    }

    private fun play() {
        connector.transportControls.play()
        waitFor("playing") { playback.state == PlaybackStateCompat.STATE_PLAYING }
    }

    @Test
    fun aBookFromTheLibraryPlaysPausesSeeksSkipsAndSavesItsPosition() {
        openBook("DP1001")
        assertEquals(listOf("Chapter 1", "Chapter 2"), tracks.map { it.label })

        play()
        connector.transportControls.pause()
        waitFor("paused") { playback.state == PlaybackStateCompat.STATE_PAUSED }
        connector.transportControls.seekTo(1_500)
        waitFor("the seek") { playback.position == 1_500L }
        connector.transportControls.skipToNext()
        waitFor("the next track") { trackId == tracks[1].id }

        play()
        connector.transportControls.pause()
        waitFor("the saved position") {
            program.server.state.syncPositions.values.any { it.trackName == tracks[1].name }
        }
        val progress = (playingBook.book!!.activeProduct as AudioBook).globalPlayProgress
        // After skipping to the second track, the book-wide position cannot be less than the first
        // track's runtime.
        assertTrue(progress.bookPlayPosition.value >= tracks[0].runtime.value)
    }

    @Test
    fun theSleepTimerPausesPlaybackAtItsTime() {
        openBook("DP1001")
        play()

        // The timer is given 100 ms, so it should pause playback almost at once.
        connector.sendCommand(START_SLEEP_TIMER_COMMAND, Bundle().apply { putLong(SLEEP_TIME_DURATION_MS_VAL, 100) })

        waitFor("the sleep timer") { playback.state == PlaybackStateCompat.STATE_PAUSED }
        // The sleep timer pauses; it never stops the session.
        assertTrue(PlaybackStateCompat.STATE_STOPPED !in states)
    }

    @Test
    fun theEndOfTrackSleepTimerPausesWhenTheTrackEnds() {
        openBook("DP1001")
        // The seek happens before the timer is armed, so playback starts from 2 500 ms into the
        // first track.
        connector.transportControls.seekTo(2_500)
        waitFor("the seek") { playback.position == 2_500L }

        connector.sendCommand(START_SLEEP_TIMER_COMMAND, Bundle().apply { putBoolean(IS_END_OF_TRACK_SLEEP_TIMER_VAL, true) })
        var endOfTrack = false
        waitFor("the end-of-track timer") {
            // The state command is sent on every pass, and its reply sets the flag once the
            // service has taken the end-of-track timer.
            connector.sendCommand(SLEEP_TIMER_GET_STATE_COMMAND, null) { _, data -> endOfTrack = data!!.getBoolean(IS_END_OF_TRACK_SLEEP_TIMER_VAL) }
            endOfTrack
        }
        play()

        // Robolectric's audio output takes a track's samples at once, so the player has rendered
        // the next track by the time the main looper sees the track change: what shows the pause
        // is that the player no longer plays on and the timer is gone.
        waitFor("the end of the track") { trackId == tracks[1].id && playback.state != PlaybackStateCompat.STATE_PLAYING }
        var remaining = 0L
        waitFor("the timer to end") {
            connector.sendCommand(SLEEP_TIMER_GET_STATE_COMMAND, null) { _, data -> remaining = data!!.getLong(SLEEP_TIME_DURATION_MS_VAL) }
            // A remaining time of -1 is what the service reports once no timer runs.
            remaining == -1L
        }
        // The service's own player must have stopped wanting to play.
        assertFalse(host.player.playWhenReady)
    }

    @Test
    fun thePlaySpeedChanges() {
        openBook("DP1001")

        // The speed is set before playback starts, so it must survive `play()`.
        connector.transportControls.setPlaybackSpeed(1.5f)

        var speed = 0f
        waitFor("the new speed") {
            // The speed is polled through the command reply, since no playback state shows it
            // before playing.
            connector.sendCommand(GET_PLAY_SPEED_COMMAND, null) { _, data -> speed = data!!.getFloat(CURRENT_PLAY_SPEED_VAL) }
            speed == 1.5f
        }
        play()
        assertEquals(1.5f, playback.playbackSpeed)
    }

    @Test
    fun theSaveBookmarkActionStoresABookmarkThatTheListShows() {
        openBook("DP1001")
        connector.transportControls.seekTo(1_200)
        waitFor("the seek") { playback.position == 1_200L }

        // An empty bundle leaves the bookmark at the current position, the 1 200 ms just sought
        // to.
        connector.transportControls.sendCustomAction(SAVE_BOOKMARK_COMMAND, Bundle())
        // Creating a bookmark only posts a message; the list has to be fetched again to show it.
        waitFor("the bookmark") { Message.BookmarkCreated in program.messages }
        program.dispatch(BookRequest.FetchBookmarks())

        waitFor("the bookmark list") { playingBook.bookmarkState.bookmarks.isNotEmpty() }
        val bookmark = playingBook.bookmarkState.bookmarks.single()
        assertEquals(tracks[0].id, bookmark.trackId)
        // The bookmark keeps the first track and the exact seek position.
        assertEquals(1_200L, bookmark.position.value)
    }

    @Test
    fun theBrowseRootAndItsChildrenListThePurchasedBooks() {
        val children = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        // `lateinit` lets the callbacks refer to the browser that they are passed to.
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(program.context, service, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                val subscription = object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                        children[parentId] = items
                        // Each browsable child is subscribed with the same callback, so the whole
                        // browse tree is walked, level by level.
                        items.filter { it.isBrowsable }.forEach { browser.subscribe(it.mediaId!!, this) }
                    }
                }
                browser.subscribe(browser.root, subscription)
            }
        }, null)
        browser.connect()

        // The purchased root only appears after the browse root's children were loaded and then
        // subscribed in turn.
        waitFor("the purchased books") { BSA_PURCHASED_ROOT in children }
        assertEquals(BSA_BROWSABLE_ROOT, browser.root)
        assertEquals(listOf(BSA_PURCHASED_ROOT), children.getValue(BSA_BROWSABLE_ROOT).map { it.mediaId })
        val books = children.getValue(BSA_PURCHASED_ROOT)
        assertEquals(setOf("DP1001", "DP1002"), books.map { it.mediaId }.toSet())
        assertTrue(books.all { it.isPlayable })
        assertTrue(books.any { it.description.title == "The Quiet Harbour" })
    }
}
