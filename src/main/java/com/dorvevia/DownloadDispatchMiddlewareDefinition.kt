/*
 * Koin factory that builds the download dispatch middleware, wiring its typed dependencies
 * directly and passing the rest through a string-keyed extras map.
 */
package com.dorvevia

import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Action
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.DownloadDispatchMiddleware
import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DownloadDispatchMiddlewareDefinition : (Scope, ParametersHolder) -> Middleware<AppState> {
    /**
     * A fresh extras map is built on every call. Its values are untyped, so the middleware must
     * read them with these exact keys and cast them itself. The four keys are distinct, so no
     * entry overwrites another. "api_url" and "BackgroundScope" must exist as named definitions.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Middleware<AppState> = DownloadDispatchMiddleware(
        extras = mapOf(
            "NETWORK_REACHABILITY" to scope.get<NetworkReachability>(),
            "SETTINGS_MANAGER" to scope.get<Settings>(),
            "api_url" to scope.get<String>(qualifier = named(name = "api_url")),
            "BackgroundScope" to scope.get<CoroutineScope>(qualifier = named("BackgroundScope"))
        ),
        api = scope.get(),
        db = scope.get(),
        downloader = scope.get(named(name = "AudioDownloader")),
        threadRef = scope.get()
    )
}
