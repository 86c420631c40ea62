package com.dorvevia

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.AppListeners
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Store
import com.dorvevia.player.downloader.audioDownloaderModule
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.middleware.MessageHandler
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storeapi.StoreApiServer

/**
 * The program's own Koin modules against the store API stand-in, started as its launcher starts
 * them: billing gets an activity, then boot signs in the general account and fetches its library.
 * Messages shown to the user are recorded. Tests run it under `@Config(application = Application::class)`.
 */
class ProgramFixture {
    val server: StoreApiServer = StoreApiServer.start(port = 0)
    val messages = mutableListOf<Message>()
    val context: Context = RuntimeEnvironment.getApplication()

    val koin: Koin = startKoin {
        modules(platformModule, coreModule, audioDownloaderModule, module {
            single { context }
            single<MessageHandler> { object : MessageHandler { override fun handle(message: Message) { messages += message } } }
            single(named(AppVersionCode)) { 203L }
            single(named(AppVersionName)) { "3.0.20" }
            single(named(AppVersion)) { "3.0.20 (203)" }
            single(named(AppNamePropertyKey)) { "Audiobooks" }
            single(named(AppShortUrlPropertyKey)) { "audiobooks.example" }
            single(named(StoreCodePropertyKey)) { "acme" }
            single(named(ApiURLPropertyKey)) { server.baseUrl }
        })
    }.koin
    val store: Store<AppState> = koin.get()
    val db: BlackstoneDB = koin.get()

    init {
        setupPurchaseHandler(Robolectric.buildActivity(Activity::class.java).setup().get(), koin)
        koin.get<AppListeners>().register()
        try {
            waitFor("the boot") { store.state.userLibrary.allUserBooks.isNotEmpty() && store.state.activeJobs.none { it.isActive } }
        } catch (e: IllegalStateException) {
            close()
            throw e
        }
    }

    /** Idles the main looper, where the store's work lands, until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun dispatch(action: Action) = store.dispatch(action)

    fun close() {
        stopKoin()
        server.stop()
    }
}
