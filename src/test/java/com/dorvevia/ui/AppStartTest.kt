package com.dorvevia.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import com.dorvevia.domain.actions.FlushAllUnusedData
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
        private lateinit var server: StoreApiServer

        @BeforeClass @JvmStatic
        fun startApi() { server = StoreApiServer.start(port = 8765) }

        @AfterClass @JvmStatic
        fun stopApi() = server.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private val store: Store<AppState> get() = GlobalContext.get().get()

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun bootSignsInTheGeneralAccountAndTheLibraryShowsItsBooks() {
        waitForText("The Quiet Harbour")
        waitForText("Salt and Shadow")
        assertEquals("general.account@mail.example", store.state.userState.currentUser?.userName)

        File("target").mkdirs()
        compose.onRoot().captureToImage().asAndroidBitmap().compress(
            Bitmap.CompressFormat.PNG, 100, File("target/start-screen.png").outputStream()
        )
        val texts = compose.onAllNodes(androidx.compose.ui.test.isRoot().not(), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        println("On screen: " + texts.joinToString(" | "))
        assertTrue(texts.any { it.contains("The Quiet Harbour") })
    }

    @Test
    fun trimmingMemoryFlushesTheStoresUnusedData() {
        waitForText("The Quiet Harbour")
        compose.runOnUiThread { store.dispatch(StoreRequest.FetchSearchResults("Orbit")) }
        compose.waitUntil(30_000) { store.state.searchResults.books.isNotEmpty() }

        compose.runOnUiThread {
            compose.activity.application.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        }

        assertTrue(store.state.searchResults.books.isEmpty())
    }
}
