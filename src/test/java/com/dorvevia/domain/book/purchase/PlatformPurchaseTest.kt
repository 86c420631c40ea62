package com.dorvevia.domain.book.purchase

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.dorvevia.AppFixture
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.redux.Message
import com.dorvevia.services.PurchaseHandler
import com.github.michaelbull.result.get
import kotlinx.coroutines.MainScope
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformPurchaseTest {
    private lateinit var app: AppFixture
    private lateinit var handler: PurchaseHandlerImp
    private val scope = MainScope()
    private var pendingWhenPaid: List<String>? = null

    @Before
    fun setUp() {
        app = AppFixture()
        handler = app.koin.get()
        handler.setup(Robolectric.buildActivity(Activity::class.java).setup().get())
        // What AppListenersImp does with the platform flow's results; a token that the platform
        // store issued is one that the store API accepts.
        scope.launch {
            app.koin.get<PurchaseHandler>().purchaseFlow.collect { result ->
                if (result is PurchaseResult.Success) {
                    pendingWhenPaid = pendingOrders().map { it.bookSku }
                    app.server.state.seed.purchaseTokens[result.apiPurchaseRequest.token] = result.apiPurchaseRequest.sku
                }
                app.store.dispatch(PurchaseRequests.PlatformPayFlowResult(result))
            }
        }
        app.signIn()
    }

    @After
    fun tearDown() {
        BillingClient.setPaidForTests(false)
        scope.cancel()
        app.stop()
    }

    private fun buyWithPlatformPay(bookId: String) {
        val about = runBlocking { app.api.about(bookId).get()!! }
        app.store.dispatch(PurchaseRequests.PurchaseBookWithPlatformPay(about.mapToBookDao(bookId, false)))
    }

    private fun librarySkus() = runBlocking { app.api.library().get()!!.map { it.sku } }

    private fun pendingOrders() =
        app.db.pendingOrderQueries.selectAll(app.store.state.userState.currentUser!!.id).executeAsList()

    private fun credits() = runBlocking { app.api.fetchNumberOfCredits().get()!!.credits }

    @Test
    fun unpaidPlatformPurchaseAddsNothingAndShowsTheFailure() {
        buyWithPlatformPay("1003")
        app.waitFor("the failure message") { app.messages.any { it is Message.SimplePurchaseFailed } }

        assertEquals(listOf<Message>(Message.SimplePurchaseFailed("Billing service Unavailable")), app.messages)
        assertFalse("DP1003" in librarySkus())
        assertTrue(pendingOrders().isEmpty())
        assertEquals(2, credits())
    }

    @Test
    fun paidPlatformPurchaseIsRedeemedThroughTheApiAndClearsThePendingOrder() {
        BillingClient.setPaidForTests(true)
        buyWithPlatformPay("1003")
        app.waitFor("the purchase success") { app.messages.any { it is Message.GeneralPurchaseSuccess } }
        app.waitFor("the pending order to clear") { pendingOrders().isEmpty() }

        assertEquals(listOf<Message>(Message.GeneralPurchaseSuccess(bookTitle = "Orbit of Glass")), app.messages)
        assertEquals(listOf("DP1003"), pendingWhenPaid)
        assertTrue("DP1003" in librarySkus())
        assertEquals(2, credits())
    }
}
