package com.dorvevia.networking

import android.app.Application
import android.content.Context
import com.dorvevia.ApiClientFactory
import com.dorvevia.AppApiKeyHolder
import com.dorvevia.HttpClientDefinition
import com.dorvevia.RestApiFactory
import com.dorvevia.SessionManagerImp
import com.dorvevia.networking.error.UnauthorizedAccountError
import com.dorvevia.networking.error.UnknownError
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.networking.utils.NetworkReachabilityImp
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.russhwolf.settings.SharedPreferencesSettings
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storeapi.StoreApiServer

/** RestApi, built by the app's Koin definitions, against the store API stand-in (the app class would start Koin itself). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestApiTest {
    private lateinit var server: StoreApiServer
    private lateinit var api: RestApi
    /**
     * This is the same object the Koin graph hands out under `appApiKey`, so changing it changes
     * the key that later requests carry.
     */
    private lateinit var session: AtomicReference<String?>

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; `baseUrl` then carries the chosen port.
        server = StoreApiServer.start(port = 0)
        startApi(server.baseUrl)
    }

    /**
     * `startKoin` refuses to start while another Koin application is running, so a caller that
     * already started one must stop it first.
     */
    private fun startApi(url: String) {
        val context: Context = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            modules(module {
                // The test supplies only the URL and store code; the reachability check and the
                // factory definitions come from the app.
                single(named("api_url")) { url }
                single(named("store_code")) { "acme" }
                single<NetworkReachability> { NetworkReachabilityImp(context) }
                single(named("appApiKey"), definition = AppApiKeyHolder)
                single(definition = HttpClientDefinition)
                single(definition = ApiClientFactory)
                single(definition = RestApiFactory)
            })
        }.koin
        api = koin.get()
        session = koin.get(named("appApiKey"))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * `runBlocking` lets the suspend `login` be called from plain test methods as well as from
     * ones that already run blocking.
     */
    private fun signIn(userName: String, password: String) = runBlocking {
        api.login(userName, password, "device-1", "Robolectric")
    }

    @Test
    fun signInThenLibraryThenWishlistAddAndRemove() = runBlocking {
        val login = signIn("reader@mail.example", "Reader#2024").get()!!
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        SessionManagerImp(SharedPreferencesSettings(prefs), session).setSession(login.sessionId)

        val library = api.library().get()!!
        assertEquals(listOf("DP1001"), library.map { it.sku })
        assertEquals("The Quiet Harbour", library.single().title)

        // The request passes the bare id "1004", and the answer comes back with the sku "DP1004".
        assertEquals("DP1004", api.addToWishlist("1004").get()!!.sku)
        assertEquals(listOf("DP1003", "DP1004"), api.fetchWishlist().get()!!.map { it.sku })
        assertTrue(api.removeFromWishlist(listOf("DP1003")) is Ok)
        assertEquals(listOf("DP1004"), api.fetchWishlist().get()!!.map { it.sku })
    }

    @Test
    fun refusedLoginIsUnauthorized() {
        // A refused password has to map to `UnauthorizedAccountError`, not to a generic failure.
        assertEquals(Err(UnauthorizedAccountError), signIn("reader@mail.example", "wrong password"))
    }

    @Test
    fun unknownSessionIsUnauthorized() = runBlocking {
        session.set("no-such-session")
        assertEquals(Err(UnauthorizedAccountError), api.library())
    }

    @Test
    fun anErrorPageInPlaceOfTheErrorJsonIsAnError() {
        // A second local server answers every path with a 502 HTML page while claiming JSON, so
        // the client cannot read the body as its error JSON.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        proxy.createContext("/") { exchange ->
            val page = "<html><body>502 Bad Gateway</body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(502, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        proxy.start()
        try {
            // The graph from `setUp` is stopped before one pointing at the proxy is started;
            // `tearDown`'s `stopKoin` then stops the new one.
            stopKoin()
            startApi("http://127.0.0.1:${proxy.address.port}/")
            val error = (signIn("reader@mail.example", "Reader#2024") as Err).error
            // Because the body fails to parse, the error falls back to `UnknownError`, which
            // carries the HTTP status.
            assertEquals(502, (error as UnknownError).code)
        } finally {
            proxy.stop(0)
        }
    }
}
