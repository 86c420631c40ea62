package com.dorvevia

import android.content.Context
import android.os.Looper
import com.dorvevia.analytics.AnalyticsServiceImp
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.DriverFactory
import com.dorvevia.domain.book.purchase.PurchaseHandlerImp
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Store
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.networking.utils.NetworkReachabilityImp
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.Platform
import com.dorvevia.redux.middleware.AnalyticsService
import com.dorvevia.redux.middleware.MessageHandler
import com.dorvevia.services.PurchaseHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storeapi.StoreApiServer

/** The app's store with its request, purchase and analytics middlewares, against the store API stand-in; messages are recorded. */
class AppFixture {
    val server: StoreApiServer = StoreApiServer.start(port = 0)
    val messages = mutableListOf<Message>()
    private val context: Context = RuntimeEnvironment.getApplication()

    val koin: Koin = koinApplication {
        modules(module {
            single(named(ApiURLPropertyKey)) { server.baseUrl }
            single(named(StoreCodePropertyKey)) { "acme" }
            single(named(DeviceIDKey)) { "device-1" }
            single(named(DeviceNameKey)) { "Robolectric" }
            single(named(AppNamePropertyKey)) { "Audiobooks" }
            single(named(AppShortUrlPropertyKey)) { "audiobooks.example" }
            single(named(AppVersionCode)) { 203L }
            single(named(AppVersionName)) { "3.0.20" }
            single(named(AppPlatform)) { Platform.Android }
            single<Context> { context }
            single<Settings> { SharedPreferencesSettings(context.getSharedPreferences("com.cydevan.shared_prefs", Context.MODE_PRIVATE)) }
            single<NetworkReachability> { NetworkReachabilityImp(context) }
            single(definition = HttpClientDefinition)
            single(definition = ApiClientFactory)
            single(definition = RestApiFactory)
            single(named(AppApiKey), definition = AppApiKeyHolder)
            single(definition = SessionManagerFactory)
            single { DriverFactory(context) }
            single(definition = DatabaseFactory)
            single(definition = ThreadRefFactory)
            single(named(BaseLogger), definition = LoggerDefinition)
            factory(definition = LoggerFactory)
            single(named(BackgroundScopeKey)) { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
            single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get()) }
            single<AnalyticsService> { AnalyticsServiceImp(get()) }
            single { PurchaseHandlerImp(get(parameters = { parametersOf("PurchaseHandler") }), get<BlackstoneDB>()) } bind PurchaseHandler::class
            single<MessageHandler> { object : MessageHandler { override fun handle(message: Message) { messages += message } } }
            single(named(MessageInterceptMiddlewareKey), definition = MessageInterceptMiddlewareDefinition)
            single(named(LoggerMiddlewareKey), definition = LoggerMiddlewareDefinition)
            single(named(RequestInterceptMiddlewareKey), definition = RequestInterceptMiddlewareDefinition)
            single(named(PurchaseRequestMiddlewareKey), definition = PurchaseRequestMiddlewareDefinition)
            single(named(AnalyticsMiddlewareKey), definition = AnalyticsMiddlewareDefinition)
            // downloads and files are not part of these jobs
            listOf(FileRequestInterceptMiddlewareKey, DownloadDispatchMiddlewareKey).forEach { key ->
                single<Middleware<AppState>>(named(key)) { { _, _ -> { next -> next } } }
            }
            single(definition = AppStoreFactory)
        })
    }.koin

    val store: Store<AppState> = koin.get()
    val api: RestApi = koin.get()
    val db: BlackstoneDB = koin.get()

    /** Runs the main looper until [done] holds (results come back to the main thread). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun signIn(userName: String = "reader@mail.example", password: String = "Reader#2024") {
        store.dispatch(UserRequest.LoginUser(userName, password))
        waitFor("sign-in") { store.state.userState.currentUser != null }
    }

    fun stop() = server.stop()
}
