/*
 * Drives the app's Compose screens, starting from MainActivity, against a StoreApiServer that is
 * restarted for every test so each one sees the seeded accounts, library and sync positions. The
 * rule chain brings up the server, then MediaSessionHost, then the activity, and tears them down
 * in reverse order. Small helpers poll the semantics tree for texts and tags, read on-screen order
 * from node bounds, find a book's overflow button, and sign in from the general account. Each test
 * then checks the result on screen, in the store's state, in the server's state, or in the media
 * service's player.
 */
package com.dorvevia.ui

import android.content.ComponentCallbacks2
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Store
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.MediaSessionHost
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.ui.components.core.BOTTOM_NAV_ACCOUNT_TEST_TAG
import com.dorvevia.ui.components.core.BOTTOM_NAV_BROWSE_TEST_TAG
import com.dorvevia.ui.components.core.BOTTOM_NAV_SEARCH_TEST_TAG
import com.dorvevia.ui.components.core.DROP_DOWN_MENU_BUTTON
import com.dorvevia.ui.screens.SEARCH_BAR_TEST_TAG
import com.dorvevia.ui.screens.account.ACCOUNT_SIGN_IN_BUTTON_TEST_TAG
import com.dorvevia.ui.screens.account.ACCOUNT_SIGN_IN_EMAIL_TEXT_INPUT_TEST_TAG
import com.dorvevia.ui.screens.account.ACCOUNT_SIGN_IN_PASSWORD_TEXT_INPUT_TEST_TAG
import com.dorvevia.ui.screens.account.SIGNED_OUT_ACCOUNT_VIEW_SIGN_IN_BUTTON_TEST_TAG
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storeapi.StoreApiServer
import storeapi.SyncPosition

/** The app's screens, driven from its launcher through the bottom bar, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreensTest {
    /**
     * Assigned in api.before for each test. Tests read the server's state through it.
     */
    private lateinit var server: StoreApiServer

    /** Each test starts against the seed's accounts, library and positions. */
    private val api = object : ExternalResource() {
        // The same fixed port that the app's configured URL reaches.
        override fun before() { server = StoreApiServer.start(port = 8765) }
        override fun after() = server.stop()
    }

    /**
     * After join, its player follows the app's player connection.
     */
    private val host = MediaSessionHost()
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server must be up before the media host and the activity start.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(host).around(compose)

    /**
     * Resolved from the global Koin context, which is valid only while the app runs.
     */
    private val store: Store<AppState> get() = GlobalContext.get().get()

    private fun startInLibrary() {
        compose.waitForText("The Quiet Harbour")
        compose.waitForText("Salt and Shadow")
    }

    /**
     * onNodeWithText fails unless exactly one node shows the text.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Polls for up to 30 s. Counting nodes does not throw while the tag is still absent.
     */
    private fun waitForTag(tag: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(tag: String) = compose.onNodeWithTag(tag).performClick()

    /** The titles of [titles] on screen, in reading order (row by row, left to right). */
    private fun order(vararg titles: String): List<String> = titles
        .map { title -> title to compose.onAllNodesWithText(title).fetchSemanticsNodes().single().boundsInRoot }
        .sortedWith(compareBy({ it.second.top }, { it.second.left }))
        .map { it.first }

    /**
     * The drop-down button inside the clickable card that shows the title. The unmerged tree
     * exposes the button as its own node.
     */
    private fun menuOf(title: String): SemanticsNodeInteraction = compose.onNode(
        hasTestTag(DROP_DOWN_MENU_BUTTON) and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(title))),
        useUnmergedTree = true
    )

    /**
     * Polls for up to 30 s until no node shows the text.
     */
    private fun gone(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** From the shared general account: Account, Log Out (to the demo account), Sign In. */
    private fun signIn(email: String, password: String) {
        tap(BOTTOM_NAV_ACCOUNT_TEST_TAG)
        // Each step waits for its screen, because screens appear asynchronously after a tap.
        compose.waitForText("Log Out")
        click("Log Out")
        compose.waitForText("Sign In / Create Account")
        click("Sign In / Create Account")
        waitForTag(SIGNED_OUT_ACCOUNT_VIEW_SIGN_IN_BUTTON_TEST_TAG)
        tap(SIGNED_OUT_ACCOUNT_VIEW_SIGN_IN_BUTTON_TEST_TAG)
        waitForTag(ACCOUNT_SIGN_IN_EMAIL_TEXT_INPUT_TEST_TAG)
        // Both fields are filled before the sign-in button is tapped.
        compose.onNodeWithTag(ACCOUNT_SIGN_IN_EMAIL_TEXT_INPUT_TEST_TAG).performTextInput(email)
        compose.onNodeWithTag(ACCOUNT_SIGN_IN_PASSWORD_TEXT_INPUT_TEST_TAG).performTextInput(password)
        tap(ACCOUNT_SIGN_IN_BUTTON_TEST_TAG)
    }

    @Test
    fun libraryGridSortsByTitleBothWaysAndFiltersByProgress() {
        startInLibrary()
        compose.onNodeWithContentDescription("Sort Library").performClick()
        compose.waitForText("Library Sort")
        click("Title")
        // The sort applies after the click, hence the wait. The first Title click puts Salt and
        // Shadow first.
        compose.waitForState { order("The Quiet Harbour", "Salt and Shadow") == listOf("Salt and Shadow", "The Quiet Harbour") }
        // A second click on the same option reverses the order.
        click("Title")
        compose.waitForState { order("The Quiet Harbour", "Salt and Shadow") == listOf("The Quiet Harbour", "Salt and Shadow") }
        click("Ok")
        gone("Library Sort")

        menuOf("The Quiet Harbour").performClick()
        click("Mark Finished")
        // substring = false, so "Mark Finished" and other longer texts do not match.
        compose.waitForText("Finished", substring = false)
        compose.onNodeWithContentDescription("Filter Library").performClick()
        click("Progress")
        compose.waitForText("Filter Progress")
        click("Finished")
        click("APPLY")
        // Back closes the filter screen after APPLY.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("The Quiet Harbour")
        // Only the book marked finished remains.
        gone("Salt and Shadow")
    }

    /** Browse's tabs in turn; then each category holds its books once, in the store's order. */
    private fun browseEachCategory() {
        tap(BOTTOM_NAV_BROWSE_TEST_TAG)
        compose.waitForText("Classics")
        compose.waitForText("Salt and Shadow")
        click("Science Fiction")
        compose.waitForText("Orbit of Glass")
        compose.waitForText("The Long Meridian")
        click("Classics")
        // Going back to Classics removes the Science Fiction books.
        gone("Orbit of Glass")
        click("Mystery")
        compose.waitForText("Salt and Shadow")
        // Waits until every fetch has ended, so the categories are complete before they are
        // compared.
        compose.waitForState { store.state.activeJobs.none { it.isActive } }
        // Three categories with two books each. Books 1001 and 1004 each appear in two categories,
        // but only once within any category.
        assertEquals(
            listOf(listOf("1001", "1002"), listOf("1003", "1004"), listOf("1001", "1004")),
            store.state.storeCategories.categories.map { category -> category.books.map { it.bookId } }
        )
    }

    @Test
    fun browseShowsTheCategoriesAndEachCategorysBooks() {
        startInLibrary()
        // Once the boot's own category request has ended (a Browse opened meanwhile asks again).
        compose.waitForState { store.state.activeJobs.none { it.isActive } }
        browseEachCategory()
        // Browse is left for Search before memory is trimmed; the second pass shows the categories
        // are loaded again.
        tap(BOTTOM_NAV_SEARCH_TEST_TAG)
        compose.runOnUiThread { compose.activity.application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) }
        browseEachCategory()
    }

    @Test
    fun searchShowsTheBooksThatMatch() {
        startInLibrary()
        tap(BOTTOM_NAV_SEARCH_TEST_TAG)
        compose.waitForText("Search for something good")
        compose.onNodeWithTag(SEARCH_BAR_TEST_TAG).performTextInput("Orbit")
        compose.waitForText("Orbit of Glass")
        // The other Science Fiction book does not match "Orbit".
        assertEquals(0, compose.onAllNodesWithText("The Long Meridian").fetchSemanticsNodes().size)
    }

    @Test
    fun signInWithAWrongPasswordShowsTheProgramsMessage() {
        startInLibrary()
        signIn("reader@mail.example", "not-the-password")
        compose.waitForText("Sign in failed")
        compose.waitForText("The email address or password is not correct.")
        // A failed sign-in leaves the account that Log Out switched to.
        assertEquals("demo.account@demo-app.example", store.state.userState.currentUser?.userName)
    }

    @Test
    fun theReadersWishlistListsItsBookAndRemovesIt() {
        startInLibrary()
        signIn("reader@mail.example", "Reader#2024")
        // Waits for the store to switch to the signed-in account before the wishlist is opened.
        compose.waitForState { store.state.userState.currentUser?.userName == "reader@mail.example" }
        compose.onNodeWithContentDescription("Wishlist").performClick()
        compose.waitForText("Orbit of Glass")
        menuOf("Orbit of Glass").performClick()
        click("Remove from Wishlist")
        compose.waitForText("Your wishlist is empty")
        compose.waitForText("Removed from Wishlist")
    }

    @Test
    fun bookAboutShowsTheBooksDetailsAndReviews() {
        startInLibrary()
        menuOf("The Quiet Harbour").performClick()
        click("Book Info")
        compose.waitForText("Read by Tom Ashby")
        // The tab may lie below the fold, so it is scrolled into view first.
        compose.onNodeWithText("Details").performScrollTo().performClick()
        compose.waitForText("Tidal Press")
        compose.onNodeWithText("Reviews").performScrollTo().performClick()
        compose.waitForText("Robin")
        compose.waitForText("Short, calm and well read.")
    }

    @Test
    fun aBookTheReaderDoesNotOwnIsBoughtWithCreditsFromItsAboutPage() {
        startInLibrary()
        signIn("reader@mail.example", "Reader#2024")
        compose.waitForState { store.state.userState.currentUser?.userName == "reader@mail.example" }
        tap(BOTTOM_NAV_SEARCH_TEST_TAG)
        compose.onNodeWithTag(SEARCH_BAR_TEST_TAG).performTextInput("Orbit")
        compose.waitForText("Orbit of Glass")
        click("Orbit of Glass")
        compose.waitForText("Apply 2 Credits")
        // Before buying, the book is not shown as owned.
        assertEquals(0, compose.onAllNodesWithText("In Library").fetchSemanticsNodes().size)
        click("Apply 2 Credits")
        compose.waitForText("Added to Library")
        // Checks the server's own record of the account: it owns DP1003 and its credits are now
        // zero.
        val reader = server.state.accounts.single { it.id == "5002" }
        assertTrue(reader.owns("DP1003"))
        assertEquals(0, reader.credits)
        // The app's library picks up the new book afterwards.
        compose.waitForState { store.state.userLibrary.allUserBooks.any { it.activeProduct.sku == "DP1003" } }
    }

    @Test
    fun aMessageDispatchedToTheStoreOpensItsDialog() {
        startInLibrary()
        // Dispatched on the UI thread, like a store action from the app itself.
        compose.runOnUiThread { store.dispatch(UserRequest.DeleteAccount.MessageEvent(Message.RateAppDialog)) }
        compose.waitForText("Enjoying the app?")
        click("No, thanks")
        gone("Enjoying the app?")
    }

    /**
     * Opens The Quiet Harbour from the library, with the app's player connection, once made, joined
     * to the media service's session.
     */
    private fun openTheQuietHarbour() {
        val connector = GlobalContext.get().get<AudioServiceConnector>()
        // transportControls throws until the connection is made, so success means connected.
        compose.waitForState { runCatching { connector.transportControls }.isSuccess }
        // Joined before the book opens, so the host's player plays what the app asks for.
        host.join(connector)
        click("The Quiet Harbour")
        // The network is metered: the program asks before downloading.
        compose.waitForText("No Wi-Fi")
        click("Cancel")
    }

    /**
     * With "Ask to Sync" as given, opens The Quiet Harbour from the library while the API stand-in
     * holds a newer position from another device: track 2 at 1.25 s.
     */
    private fun openTheQuietHarbourSyncedElsewhere(askToSync: Boolean) {
        startInLibrary()
        // Keyed by account 5001 and book 1001. Taking now to the second makes this position newer
        // than the local one.
        server.state.syncPositions["5001" to "1001"] =
            SyncPosition("02.m4a", 1.25, "1001", "Kitchen tablet", "other-device", Instant.now().truncatedTo(ChronoUnit.SECONDS))
        val user = store.state.userState.currentUser!!
        // The preference goes through the store, and the next line waits for it to land.
        compose.runOnUiThread { store.dispatch(UserRequest.UpdatePreferences(user.clone(askToSync = askToSync))) }
        compose.waitForState { store.state.userState.currentUser!!.askToSync == askToSync }
        openTheQuietHarbour()
    }

    /** Whether the service's player stands at [position] ms in the book's second track. */
    private fun onTrack2At(position: Long): Boolean =
        host.player.currentMediaItemIndex == 1 && host.player.currentPosition == position

    @Test
    fun yesInTheSyncDialogPutsThePlayerOnTheOfferedTrackAndPosition() {
        openTheQuietHarbourSyncedElsewhere(askToSync = true)
        compose.waitForText("You were last listening to Track 2 on Kitchen tablet")
        click("YES")
        gone("Continue where you left off?")
        compose.waitForState { onTrack2At(1_250) }
    }

    @Test
    fun withoutAskToSyncOpeningTheBookAppliesTheNewerPosition() {
        openTheQuietHarbourSyncedElsewhere(askToSync = false)
        // With Ask to Sync off, no dialog appears and the position is applied directly.
        compose.waitForState { onTrack2At(1_250) }
    }

    @Test
    fun theNowPlayingBookmarkButtonAddsABookmark() {
        startInLibrary()
        openTheQuietHarbour()
        // The player screen is showing.
        compose.waitForText("Chapter 1/2")
        // The first of the player's bottom row (bookmark, speed, sleep timer: icons without a
        // description), tapped where a user taps it, so the touch goes to whatever lies on top.
        val bookmark = compose.onAllNodes(hasClickAction() and hasContentDescription(""))[0].fetchSemanticsNode()
        // Clicked through the root at the centre of the node's bounds.
        compose.onRoot().performTouchInput { click(bookmark.boundsInRoot.center) }
        compose.waitForText("Bookmark Added!")
        // The store now holds exactly one bookmark for the playing book.
        assertEquals(1, store.state.activeBooks.playingBook.bookmarkState.bookmarks.size)
    }
}
