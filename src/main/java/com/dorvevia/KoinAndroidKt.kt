/*
 * Registers Android implementations of the app's platform services as Koin singletons and provides
 * a helper that attaches the purchase handler to an activity. Each definition builds its object on
 * first request and pulls its dependencies from the container with get(), so a Context and the
 * other required types must already be registered. Several bindings depend on each other: the
 * device id reads and writes through the Settings binding, and the purchase handler is shared
 * between its concrete and interface types.
 */
package com.dorvevia

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.DriverFactory
import com.dorvevia.domain.AppListeners
import com.dorvevia.domain.book.purchase.PurchaseHandlerImp
import com.dorvevia.migration.PlatformDataImp
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.networking.utils.NetworkReachabilityImp
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.MediaService
import com.dorvevia.redux.Platform
import com.dorvevia.redux.middleware.AnalyticsService
import com.dorvevia.analytics.AnalyticsServiceImp
import com.dorvevia.file.FileManagerImp
import com.dorvevia.services.FileManager
import com.dorvevia.services.PurchaseHandler
import com.dorvevia.utils.PlatformData
import com.google.firebase.analytics.FirebaseAnalytics
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.get
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val DEBUG = false

val platformModule = module {
	 single<DriverFactory> { DriverFactory(get()) }

	 single<NetworkReachability> { NetworkReachabilityImp(get()) }

	 // Runs background work on the Default pool, with at most three tasks from this dispatcher
	 // running at once.
	 single<CoroutineDispatcher>(named("BackgroundDispatcher")) { Dispatchers.Default.limitedParallelism(3) }

	 single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get()) }
	 single<AnalyticsService> { AnalyticsServiceImp(get()) }

	 // Reuses the stored device id, or creates and stores a new one on first launch
	 single<String>(named("deviceID")) {
		val store: Settings = get()
		when (store.hasKey("deviceID")) {
		    true -> store.get<String>("deviceID")!!
		    else -> {
			    val deviceID = UUID.randomUUID().toString()
			    // The id is saved before it is returned, so later launches find the key and reuse
			    // the same value.
			    store.putString("deviceID", deviceID)
			    deviceID
		    }
		}
	}

	 single<Platform>(named("app_platform")) { Platform.Android }

	 single<String>(named("deviceName")) { Build.MODEL }

	 single<AudioServiceConnector> {
		AudioServiceConnector.getInstance(
			get(),
			ComponentName(get(), MediaService::class.java)
		)
	}

	 // Backs Settings with app-private shared preferences, so the stored device id persists across
	 // launches.
	 single<Settings> {
		val sharedPref = get<Context>()
			.getSharedPreferences("com.cydevan.shared_prefs", Context.MODE_PRIVATE)
		SharedPreferencesSettings(sharedPref)
	}

	single<FileManager> { FileManagerImp(get()) }


	single<PurchaseHandlerImp>{
			// The first argument is resolved with the parameter "PurchaseHandler", and bind
			// exposes this one instance under both PurchaseHandlerImp and PurchaseHandler.
			PurchaseHandlerImp(get(parameters = { parametersOf("PurchaseHandler") }),get<BlackstoneDB>())
	} bind PurchaseHandler::class

	single<PlatformDataImp> { PlatformDataImp(get()) } bind PlatformData::class

	// The two named qualifiers must match definitions registered under exactly those names, or
	// resolution fails.
	single<AppListeners> { AppListenersImp(get(), get(named("BackgroundScope")), get(), get(), get(), get(), get(), get(named("AudioDownloader"))) }


}

@OptIn(KoinInternalApi::class)
fun setupPurchaseHandler(activity: Activity,koin:Koin) {
	// Resolves the concrete singleton, so setup affects the same instance that callers of
	// PurchaseHandler receive.
	koin.get<PurchaseHandlerImp>().setup(activity)
}
