/*
 * Creates the tagged logger and, as a side effect, reconfigures Kermit's global log writers on
 * every call.
 */
package com.dorvevia

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.platformLogWriter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LoggerDefinition : (Scope, ParametersHolder) -> Logger{
    override fun invoke(scope: Scope, params: ParametersHolder): Logger {
        val logger = Logger.withTag("Lumen")
        // Replaces any existing global writers; it must run before the add below, or the added
        // writer would be dropped.
        Logger.setLogWriters(platformLogWriter())
        // Appends a second writer that gets the shared "BackgroundScope".
        Logger.addLogWriter(SentryLogWriter(Severity.Verbose, Severity.Warn, scope.get<CoroutineScope>(named("BackgroundScope"))))
        return logger
    }

}
