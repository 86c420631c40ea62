/*
 * Builds the app's dependency graph when the process starts and frees memory when the system asks.
 * onCreate starts error reporting and registers the context, message handler, version values,
 * resource strings, a shared player and two view model factories in a Koin module. It then starts
 * Koin with that module and the downloader module. The memory callbacks later use the stored
 * KoinApplication to fetch the Store and dispatch FlushAllUnusedData, so they rely on onCreate
 * having run first.
 */
package com.dorvevia.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import coil.Coil
import com.dorvevia.domain.actions.FlushAllUnusedData
import com.dorvevia.initKoin
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.dorvevia.player.SamplePlayer
import com.dorvevia.player.downloader.audioDownloaderModule
import com.dorvevia.redux.middleware.MessageHandler
import com.dorvevia.setupSentry
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import com.cydevan.R
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

class BSAApplication : Application() {
    /**
     * Assigned once in onCreate; the memory callbacks read it and would throw if it were still
     * unset.
     */
    private lateinit var koinApp: KoinApplication

    override fun onCreate() {
        super.onCreate()
        setupSentry(true, false, "3.0.20")
        val appModule = module {
            single { this@BSAApplication as Context }
            single { MessageHandlerImp() } bind MessageHandler::class
            single(named("app_version_code")) { 203L }
            single(named("app_version_name")) { "3.0.20" }
            single(named("app_name")) { resources.getString(R.string.app_name) }
            single(named("short_url")) { resources.getString(R.string.short_url) }
            single(named("store_code")) { resources.getString(R.string.store_code) }
            single(named("api_url")) { resources.getString(R.string.api_url) }
            single(named("app_version")) { "3.0.20 (203)" }
            // Declared as single, so one SamplePlayer instance is shared for the life of the Koin
            // graph.
            single { SamplePlayer(get()) }

            // The caller supplies the LifecycleOwner as a parameter at injection, the other two
            // arguments come from the graph, and each request builds a new view model.
            factory { (lifecycleOwner: LifecycleOwner) ->
                PersistentBarViewModel(lifecycleOwner, get(), get())
            }
            factory { (lifecycleOwner: LifecycleOwner) ->
                PlayerViewViewModel(lifecycleOwner, get(), get())
            }
        }
        koinApp = initKoin(appModule, audioDownloaderModule)
    }

    private fun clearImageCache(){
        // Clears only Coil's in-memory cache.
        Coil.imageLoader(this).memoryCache.clear()
    }

    override fun onTrimMemory(level: Int) {
        when (level) {
            // Only these three levels trigger cleanup; any other level goes straight to super.
            TRIM_MEMORY_RUNNING_CRITICAL, TRIM_MEMORY_UI_HIDDEN, TRIM_MEMORY_BACKGROUND -> {
                clearImageCache()
                koinApp.koin.get<Store<AppState>>().dispatch(FlushAllUnusedData(null))
            }
        }
        super.onTrimMemory(level)
    }

    override fun onLowMemory() {
        clearImageCache()
        koinApp.koin.get<Store<AppState>>().dispatch(FlushAllUnusedData(null))
        super.onLowMemory()
    }

}
