/*
 * Boots the real MainActivity under Robolectric with native graphics, against a StoreApiServer
 * started once for the whole class. It checks the first screen and what trimming memory does to
 * the store's categories. HostServices is the outer rule, so the media service binding exists
 * before the activity launches and Koin is stopped only after the activity's rule finishes. The
 * first test also writes a PNG of the screen and prints its texts.
 */
package com.dorvevia.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dorvevia.domain.actions.FlushAllUnusedData
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import storeapi.StoreApiServer

/**
 * Starts the program as Android does: the manifest's application and its launcher activity, with
 * the store API stand-in where `api_url` points. `./build start` runs this class: it writes
 * target/start-screen.png and prints the texts on the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        /**
         * Shared by both tests; assigned in startApi.
         */
        private lateinit var server: StoreApiServer

        @BeforeClass @JvmStatic
        fun startApi() { server = StoreApiServer.start(port = 8765) }

        @AfterClass @JvmStatic
        fun stopApi() = server.stop()
    }

    /**
     * Not annotated as a rule itself; it runs only through the chain below.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostServices()).around(compose)

    /**
     * Resolved on each access from the global Koin context, which exists only while the app is
     * running.
     */
    private val store: Store<AppState> get() = GlobalContext.get().get()

    @Test
    fun bootSignsInTheGeneralAccountAndTheLibraryShowsItsBooks() {
        compose.waitForText("The Quiet Harbour")
        compose.waitForText("Salt and Shadow")
        // The boot signs in the general account.
        assertEquals("general.account@mail.example", store.state.userState.currentUser?.userName)

        // The path is relative to the working directory.
        File("target").mkdirs()
        val screen = compose.activity.window.decorView
        // The bitmap has the size of the decor view.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        // Drawing runs on the UI thread.
        compose.runOnUiThread { screen.draw(Canvas(bitmap)) }
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Every node except the root, taken from the unmerged tree, so each text node counts on
        // its own. Nodes without text contribute nothing.
        val texts = compose.onAllNodes(androidx.compose.ui.test.isRoot().not(), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        println("On screen: " + texts.joinToString(" | "))
        assertTrue(texts.any { it.contains("The Quiet Harbour") })
    }

    @Test
    fun trimmingMemoryFlushesTheStoresUnusedData() {
        compose.waitForText("The Quiet Harbour")
        val categories = { store.state.storeCategories.categories }
        // Dispatched on the UI thread. FetchStoreCategories fills category 0; category 1 is
        // fetched by a separate request below.
        compose.runOnUiThread { store.dispatch(StoreRequest.FetchStoreCategories()) }
        compose.waitForState { categories().any { it.categoryId == 0 && it.books.isNotEmpty() } }
        compose.runOnUiThread { store.dispatch(StoreRequest.FetchStoreCategoryData(categoryId = 1)) }
        compose.waitForState { categories().any { it.categoryId == 1 && it.books.isNotEmpty() } }

        compose.runOnUiThread {
            // onTrimMemory is called directly on the application, as Android would call it.
            compose.activity.application.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        }

        // After the trim, category 1's books are emptied while category 0's remain.
        assertTrue(categories().first { it.categoryId == 1 }.books.isEmpty())
        assertTrue(categories().first { it.categoryId == 0 }.books.isNotEmpty())
    }
}
