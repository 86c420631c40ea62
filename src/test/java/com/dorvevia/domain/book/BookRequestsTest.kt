/*
 * Drives book, library, wishlist, search and review requests through a full ProgramFixture
 * program, then checks the store state, the local database and the fixture server's records. Each
 * test dispatches a request and polls with waitFor on a condition that only the finished request
 * can make true, and asserts only after that. Tests that start from the boot's user (id 5001) wait
 * through settle. Tests that need account 5002 call signInReader first, which waits for the boot's
 * own loads so they cannot overwrite the reader's.
 */
package com.dorvevia.domain.book

import android.app.Application
import com.dorvevia.ProgramFixture
import com.dorvevia.db.ProgressFilters
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.redux.Message
import com.soywiz.klock.DateTime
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
class BookRequestsTest {
    private lateinit var app: ProgramFixture

    @Before
    fun setUp() {
        app = ProgramFixture()
    }

    @After
    fun tearDown() = app.close()

    private val state get() = app.store.state

    /** Lets the boot's last library refresh (after its one-off library update) land. */
    private fun settle() {
        val userId = state.userState.currentUser!!.id
        app.waitFor("the library update") {
            app.db.messageEventQueries.select("UPDATE_LIBRARY_VALUES", userId).executeAsOneOrNull() != null
        }
        // Once the update row exists, this second wait checks no state at all: it passes when half
        // a second has gone by, which gives the refresh that follows time to reach the store.
        val quiet = System.currentTimeMillis() + 500
        app.waitFor("the refresh") { System.currentTimeMillis() > quiet }
    }

    /**
     * The fixture server's account with id 5002; single throws if there are none or several, so a
     * change to the seed data fails here rather than in a later assert.
     */
    private val reader get() = app.server.state.accounts.single { it.id == "5002" }

    private fun signInReader() {
        // The reader signs in only after the boot's wishlist has finished loading, so a late boot
        // result cannot replace the reader's wishlist in state.
        app.waitFor("the boot's wishlist") { state.wishlist.loadingState == LoadingState.FINISHED }
        app.dispatch(UserRequest.LoginUser("reader@mail.example", "Reader#2024"))
        // Waiting on the user id alone is not enough: the library and the wishlist arrive later,
        // and the tests below read both.
        app.waitFor("the reader's library and wishlist") {
            state.userState.currentUser?.id == "5002" && state.userLibrary.allUserBooks.isNotEmpty() &&
                state.wishlist.books.isNotEmpty()
        }
    }

    /**
     * Sorted so that comparisons do not depend on the order in which the store or the database
     * returns books.
     */
    private fun skus(books: List<BookDao>) = books.map { it.activeProduct.sku }.sorted()

    private fun savedBooks(userId: String) = app.db.bookQueries.getAllBooksByUserId(userId).executeAsList()

    @Test
    fun fetchUserLibrarySavesTheLibraryAndHonoursItsFilters() {
        settle()
        assertEquals(listOf("DP1001", "DP1002"), savedBooks("5001").map { it.sku }.sorted())
        assertEquals(listOf("DP1001", "DP1002"), skus(state.userLibrary.audioBooks))

        app.dispatch(BookRequest.FetchUserLibrary(BookRequest.LibraryFilters(searchValue = "salt")))
        app.waitFor("the search filter") { state.userLibrary.lastFilterConfig.searchValue == "salt" }
        // The search narrows only the shown audioBooks; allUserBooks keeps both books.
        assertEquals(listOf("DP1002"), skus(state.userLibrary.audioBooks))
        assertEquals(2, state.userLibrary.allUserBooks.size)

        val finished = savedBooks("5001").single { it.sku == "DP1001" }.id
        // The finished flag is written to the database directly, so the next fetch must read it
        // back from there; runBlocking makes the write complete before the fetch is dispatched.
        runBlocking { app.db.bookQueries.updateFinishedStatus(true, finished) }
        // This config has no search value, yet DP1001 comes back although the earlier search
        // matched only DP1002, so each FetchUserLibrary replaces the previous filters instead of
        // adding to them.
        app.dispatch(BookRequest.FetchUserLibrary(BookRequest.LibraryFilters(progressFilter = ProgressFilters.FINISHED)))
        app.waitFor("the progress filter") { state.userLibrary.lastFilterConfig.progressFilter == ProgressFilters.FINISHED }
        assertEquals(listOf("DP1001"), skus(state.userLibrary.audioBooks))
        // The chosen progress filter is also stored on the logged-in user's row.
        assertEquals(ProgressFilters.FINISHED, app.db.userQueries.getLoggedInUser().executeAsOne().progressFilter)
    }

    @Test
    fun wishlistItemsAreAddedAndRemoved() {
        signInReader()
        app.dispatch(WishlistRequest.AddWishlistItem("1004"))
        app.waitFor("the added item") { Message.AddedWishlistItemSuccess in app.messages }

        // The reader's seeded wishlist already held DP1003; the request passed book id 1004, and
        // the server recorded its sku DP1004.
        assertEquals(listOf("DP1003", "DP1004"), reader.wishlist.sorted())
        assertEquals(listOf("DP1003", "DP1004"), skus(state.wishlist.books))
        // Exactly one message: signing in posted none, and adding posted only the success.
        assertEquals(listOf<Message>(Message.AddedWishlistItemSuccess), app.messages)

        app.dispatch(WishlistRequest.RemoveWishlistItems(listOf("1003", "1004")))
        app.waitFor("the removal") { Message.RemovedWishlistItemSuccess in app.messages }

        assertTrue(reader.wishlist.isEmpty())
        assertTrue(state.wishlist.books.isEmpty())
    }

    @Test
    fun fetchSearchResultsFlagsWishlistedHits() {
        signInReader()
        app.dispatch(StoreRequest.FetchSearchResults("glass"))
        app.waitFor("the hits") { state.searchResults.searchQuery == "glass" }

        assertEquals(listOf("Orbit of Glass"), state.searchResults.books.map { it.title })
        // The single hit is book 1003, which is on the reader's wishlist, so inWishlist is set.
        assertTrue(state.searchResults.books.single().inWishlist)

        // A second query that matches two books; the titles are sorted so the check ignores the
        // order of hits.
        app.dispatch(StoreRequest.FetchSearchResults("mara lind"))
        app.waitFor("the next hits") { state.searchResults.searchQuery == "mara lind" }
        assertEquals(listOf("Salt and Shadow", "The Quiet Harbour"), state.searchResults.books.map { it.title }.sorted())
    }

    @Test
    fun submitUserReviewSendsTheReview() {
        signInReader()
        val review = CustomerReviewDao(DateTime.now(), "Tense and bright", "Kept me up.", "Robin", 4f, 5f, 4f, true)
        app.dispatch(BookRequest.SubmitUserReview("1003", "Orbit of Glass", review, AboutBookType.BROWSE))
        app.waitFor("the confirmation") { app.messages.isNotEmpty() }

        assertEquals(listOf<Message>(Message.SubmitReviewSuccess("Orbit of Glass")), app.messages)
        val sent = app.server.state.seed.reviews.single { it.bookId == "1003" }
        // The customer id comes from the signed-in reader, not from the review object, which
        // carries only a display name.
        assertEquals("5002", sent.customerId)
        assertEquals("Tense and bright", sent.title)
        // Narration is the second of the three ratings passed in (4f, 5f, 4f), so 5.0 shows the
        // ratings keep their order on the way to the server.
        assertEquals(5.0, sent.narration, 0.0)
    }

    @Test
    fun markBookFinishedFlagsTheBooks() {
        // Read straight after setup with no wait, so this relies on the fixture's boot having
        // already loaded the library; single throws otherwise.
        val id = state.userLibrary.allUserBooks.single { it.activeProduct.sku == "DP1002" }.id
        app.dispatch(BookRequest.MarkBookFinished(hashSetOf(id), true))
        // The flag is awaited in state and then checked in the database, so the request has to
        // update both.
        app.waitFor("the finished flag") { state.userLibrary.allUserBooks.single { it.id == id }.isFinished }

        // Only DP1002 is finished among the saved rows; DP1001 is left as it was.
        assertEquals(listOf("DP1002"), savedBooks("5001").filter { it.isFinished }.map { it.sku })
    }
}
