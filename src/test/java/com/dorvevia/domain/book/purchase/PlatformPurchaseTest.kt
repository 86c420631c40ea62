/*
 * Buys a book through the platform store and checks what reaches the fixture server, the
 * pending-order table and the messages. A collector started in setUp watches PurchaseHandler's
 * purchase flow. On each success it records the pending orders at that moment and registers the
 * token with the server seed, so the API redemption that follows is accepted. BillingClient's paid
 * switch chooses between the failing path and the succeeding one, and it is reset after every
 * test.
 */
package com.dorvevia.domain.book.purchase

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.dorvevia.ProgramFixture
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.Message
import com.dorvevia.services.PurchaseHandler
import com.github.michaelbull.result.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformPurchaseTest {
    private lateinit var app: ProgramFixture
    private lateinit var api: RestApi
    /**
     * Unconfined runs the collector in the emitting thread, so its work happens at the moment of
     * each emission and not later on another thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Skus of the pending orders that existed when the platform store reported success; null until
     * a success arrives.
     */
    private var pendingWhenPaid: List<String>? = null

    @Before
    fun setUp() {
        app = ProgramFixture()
        api = app.koin.get()
        // Runs inside the platform store's report, before the program's own collector redeems it:
        // a token that the platform store issued is one that the store API accepts.
        scope.launch {
            app.koin.get<PurchaseHandler>().purchaseFlow.collect { result ->
                if (result is PurchaseResult.Success) {
                    pendingWhenPaid = pendingOrders().map { it.bookSku }
                    app.server.state.seed.purchaseTokens[result.apiPurchaseRequest.token] = result.apiPurchaseRequest.sku
                }
            }
        }
        // Signing in here makes the purchases belong to account 5002; the messages from signing in
        // are then cleared so each test sees only its own.
        app.dispatch(UserRequest.LoginUser("reader@mail.example", "Reader#2024"))
        app.waitFor("sign-in") { app.store.state.userState.currentUser?.id == "5002" }
        app.messages.clear()
    }

    @After
    fun tearDown() {
        // The paid switch is set on the BillingClient class, not on this fixture, so it is turned
        // off before the next test runs.
        BillingClient.setPaidForTests(false)
        // Cancelled before close, so the collector stops before the program it watches is shut
        // down.
        scope.cancel()
        app.close()
    }

    private fun buyWithPlatformPay(bookId: String) {
        // get() gives null for an error result, so the !! makes a failed API call throw here.
        val about = runBlocking { api.about(bookId).get()!! }
        app.dispatch(PurchaseRequests.PurchaseBookWithPlatformPay(about.mapToBookDao(bookId, false)))
    }

    private fun librarySkus() = runBlocking { api.library().get()!!.map { it.sku } }

    private fun pendingOrders() =
        app.db.pendingOrderQueries.selectAll(app.store.state.userState.currentUser!!.id).executeAsList()

    private fun credits() = runBlocking { api.fetchNumberOfCredits().get()!!.credits }

    @Test
    fun unpaidPlatformPurchaseAddsNothingAndShowsTheFailure() {
        buyWithPlatformPay("1003")
        app.waitFor("the failure message") { app.messages.any { it is Message.SimplePurchaseFailed } }

        assertEquals(listOf<Message>(Message.SimplePurchaseFailed("Billing service Unavailable")), app.messages)
        assertFalse("DP1003" in librarySkus())
        assertTrue(pendingOrders().isEmpty())
        // Credits stay at 2 in both tests: a platform purchase neither spends nor adds credits.
        assertEquals(2, credits())
    }

    @Test
    fun paidPlatformPurchaseIsRedeemedThroughTheApiAndClearsThePendingOrder() {
        BillingClient.setPaidForTests(true)
        buyWithPlatformPay("1003")
        app.waitFor("the purchase success") { app.messages.any { it is Message.GeneralPurchaseSuccess } }
        app.waitFor("the pending order to clear") { pendingOrders().isEmpty() }

        assertEquals(listOf<Message>(Message.GeneralPurchaseSuccess(bookTitle = "Orbit of Glass")), app.messages)
        // The pending order for DP1003 existed when success was reported and is gone after
        // redemption, so the order is written before the success is emitted and cleared only by
        // the API step.
        assertEquals(listOf("DP1003"), pendingWhenPaid)
        assertTrue("DP1003" in librarySkus())
        assertEquals(2, credits())
    }
}
