/*
 * Assembles the application Store. It resolves seven named middlewares and the platform metadata
 * from the container, builds the initial AppState around a PlatformState, and passes both, with
 * AppReducerReference, to the Store constructor. Every qualifier used here must be registered
 * before the Store is first requested, or resolution fails at that point.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.dorvevia.redux.PlatformState
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val AppStoreFactory: Definition<Store<AppState>> = {
    val toastInterceptMiddleware = get<Middleware<AppState>>(qualifier = named("ToastInterceptMiddleware"))
    val downloadDispatchMiddleware = get<Middleware<AppState>>(qualifier = named("DownloadDispatchMiddleware"))
    val requestInterceptMiddleware = get<Middleware<AppState>>(qualifier = named("RequestInterceptMiddleware"))
    val fileRequestInterceptMiddleware = get<Middleware<AppState>>(qualifier = named("FileRequestInterceptMiddleware"))
    val loggerMiddleware = get<Middleware<AppState>>(qualifier = named("LoggerMiddleware"))
    val purchaseRequestMiddleware = get<Middleware<AppState>>(qualifier = named("PurchaseRequestMiddleware"))
    val analyticsMiddleware = get<Middleware<AppState>>(qualifier = named("AnalyticsMiddleware"))
    Store<AppState>(
        reducer = AppReducerReference,
        initialState = AppState(
            platformState = PlatformState(
                deviceID = get(qualifier = named("deviceID")),
                deviceName = get(qualifier = named("deviceName")),
                appName = get(qualifier = named("app_name")),
                appWebsiteUrl = get(qualifier = named("short_url")),
                storeCode = get(qualifier = named("store_code")),
                appBuildNumber = get<Long>(qualifier = named("app_version_code")),
                appDisplayVersion = get(qualifier = named("app_version_name")),
                appPlatform = get(qualifier = named("app_platform")),
            )),
        middlewares = listOf(
            toastInterceptMiddleware,
            loggerMiddleware,
            requestInterceptMiddleware,
            downloadDispatchMiddleware,
            fileRequestInterceptMiddleware,
            purchaseRequestMiddleware,
            analyticsMiddleware,
        ),
        freeze = true
    )
}
