/*
 * Checks that a screen change and a search each reach the analytics log with their parameters,
 * running the whole program through ProgramFixture.
 */
package com.dorvevia.analytics

import android.app.Application
import com.dorvevia.ProgramFixture
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.redux.middleware.AnalyticsService
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsEventsTest {
    private val app = ProgramFixture()
    private val firebase: FirebaseAnalytics = app.koin.get()
    /**
     * Counts the events logged during the fixture's boot, so newEvents sees only those the test
     * causes.
     */
    private val seenBefore = firebase.loggedEvents.size

    private fun newEvents() = firebase.loggedEvents.drop(seenBefore)

    @After
    fun tearDown() = app.close()

    @Test
    fun screenChangeLogsAScreenView() {
        // What the bottom bar does when another screen is chosen.
        app.koin.get<AnalyticsService>().trackScreen("library")

        // Checked with no wait, so trackScreen must log its event before returning, and exactly
        // once.
        val event = newEvents().single()
        assertEquals("screen_view", event.name)
        assertEquals("library", event.params.getString("screen_name"))
        assertEquals("MainActivity", event.params.getString("screen_class"))
    }

    @Test
    fun searchLogsTheSearchEventWithItsQuery() {
        app.dispatch(StoreRequest.FetchSearchResults("Harbour"))
        // The search goes through the store, so its event appears only after the main looper has
        // been idled.
        app.waitFor("the search event") { newEvents().any { it.name == "search" } }

        // Other events may arrive alongside the search; only the one named search is checked, and
        // it must be the only one.
        val search = newEvents().single { it.name == "search" }
        assertEquals("Harbour", search.params.getString("search_query"))
        assertEquals("Harbour", app.store.state.searchResults.searchQuery)
    }
}
