/*
 * Declares the qualifier and property key strings and the core Koin module, and starts Koin with
 * them. The module wires the HTTP client, API, session, database, logging, background scope and
 * app store. It also registers a set of middleware singletons, each under its own qualifier.
 * Definitions resolve their dependencies lazily on first request, so every type they get must come
 * from one of the modules loaded together in initKoin.
 */
package com.dorvevia

import com.dorvevia.player.timereport.TimeReportApi
import com.dorvevia.player.timereport.TimeReportAppBoot
import com.dorvevia.player.timereport.TimeReportPlayer
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

const val DeviceNameKey = "deviceName"
const val DeviceIDKey = "deviceID"
const val BaseLogger = "BaseLogger"

const val RequestInterceptMiddlewareKey = "RequestInterceptMiddleware"
const val AnalyticsMiddlewareKey = "AnalyticsMiddleware"
const val LoggerMiddlewareKey = "LoggerMiddleware"
/**
 * The value here differs from the constant's name, so lookups must go through the constant and not
 * a retyped string.
 */
const val MessageInterceptMiddlewareKey = "ToastInterceptMiddleware"
const val SESSION_ID_KEY = "SESSION_ID"
const val AppVersion = "app_version"
const val AppVersionCode = "app_version_code"
const val AppVersionName = "app_version_name"
const val NETWORK_REACHABILITY = "NETWORK_REACHABILITY"
const val PurchaseRequestMiddlewareKey = "PurchaseRequestMiddleware"
const val FileRequestInterceptMiddlewareKey = "FileRequestInterceptMiddleware"
const val SETTINGS_MANAGER = "SETTINGS_MANAGER"
const val AudioDownloaderKey = "AudioDownloader"
const val EbookDownloaderKey = "EbookDownloader"
const val BackgroundDispatcherKey = "BackgroundDispatcher"
const val BackgroundScopeKey = "BackgroundScope"
const val DownloadDispatchMiddlewareKey = "DownloadDispatchMiddleware"
const val AppNamePropertyKey = "app_name"
/**
 * The api_url and store_code keys also serve as qualifiers for plain String registrations. The
 * HTTP client and the middleware read them that way.
 */
const val ApiURLPropertyKey = "api_url"
const val StoreCodePropertyKey = "store_code"
const val AppShortUrlPropertyKey = "short_url"
const val AppApiKey = "appApiKey"
const val AppPlatform = "app_platform"

val coreModule = module {
    /**
     * Clients
     */
    single(definition = HttpClientDefinition)
    single(definition = ApiClientFactory)
    // The single RestApi instance is also returned when TimeReportApi is requested.
    single(definition = RestApiFactory) bind TimeReportApi::class
    single(named(AppApiKey), definition = AppApiKeyHolder)
    single(definition = SessionManagerFactory)
    single(definition = DatabaseFactory)
    single(definition = ThreadRefFactory)
    single(named(BaseLogger), definition = LoggerDefinition)
    // This is a factory rather than a single, so each get creates a new logger. The BaseLogger
    // singleton is shared.
    factory(definition = LoggerFactory)
    single(named(BackgroundScopeKey), definition = BackgroundScopeDefinition)
    single(definition = DataMigratorDefinition)
    // This one singleton also answers requests for TimeReportAppBoot and TimeReportPlayer, so all
    // three share its state.
    single(definition = TimeReportServiceDefinition) binds arrayOf(TimeReportAppBoot::class, TimeReportPlayer::class)
    single(definition = AppStoreFactory)

    /**
     * Middleware
     */
    single(named(RequestInterceptMiddlewareKey), definition = RequestInterceptMiddlewareDefinition)
    // All the middleware share the type Middleware<AppState>. The distinct qualifiers let them
    // exist side by side as separate singletons.
    single(named(MessageInterceptMiddlewareKey), definition = MessageInterceptMiddlewareDefinition)
    single(named(FileRequestInterceptMiddlewareKey), definition = FileRequestInterceptMiddlewareDefinition)
    single(named(LoggerMiddlewareKey), definition = LoggerMiddlewareDefinition)
    single(named(DownloadDispatchMiddlewareKey), definition = DownloadDispatchMiddlewareDefinition)
    single(named(PurchaseRequestMiddlewareKey), definition = PurchaseRequestMiddlewareDefinition)
    single(named(AnalyticsMiddlewareKey), definition = AnalyticsMiddlewareDefinition)

    single(definition = TimeReportDbDefinition)
}

/**
 * The modules load in this order: platformModule, then coreModule, then any app modules passed in.
 */
fun initKoin(vararg appModule: Module) = startKoin {
    modules(platformModule, coreModule, *appModule)
}
