/*
 * Builds a TimeReportService, giving it a private coroutine scope instead of the shared background
 * one.
 */
package com.dorvevia

import com.dorvevia.player.timereport.TimeReportService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TimeReportServiceDefinition : (Scope, ParametersHolder) -> TimeReportService {
    /**
     * Each call creates a new scope on "BackgroundDispatcher" with a plain Job, so a failing child
     * cancels only this service's scope. Platform and version come from the "app_platform" and
     * "app_version" definitions.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): TimeReportService =
        TimeReportService(
            backgroundScope = CoroutineScope(scope.get<CoroutineDispatcher>(named("BackgroundDispatcher")) + Job()),
            timeReportDb = scope.get(),
            timeReportApi = scope.get(),
            platform = scope.get(named("app_platform")),
            appVersion = scope.get(named("app_version")),
            networkReachability = scope.get(),
            mainThreadRef = scope.get()
        )
}
