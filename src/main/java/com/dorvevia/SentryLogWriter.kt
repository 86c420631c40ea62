/*
 * Forwards Kermit log calls to Sentry on a coroutine launched in the given scope, so the logging
 * caller does not wait for the Sentry work. isLoggable admits only severities at or above
 * minSeverity, and the constructor requires minSeverity to be no higher than minCrashSeverity.
 */
package com.dorvevia

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SentryLogWriter(
    private val minSeverity: Severity,
    private val minCrashSeverity: Severity,
    private val loggerScope: CoroutineScope,
) : LogWriter() {

    init {
        // Breaking this rule throws IllegalStateException, e.g. minSeverity Error with
        // minCrashSeverity Warn.
        check(minSeverity <= minCrashSeverity) {
            "minSeverity ($minSeverity) cannot be greater than minCrashSeverity ($minCrashSeverity)"
        }
    }

    override fun isLoggable(severity: Severity): Boolean {
        return severity >= minSeverity
    }

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        // Plain messages become breadcrumbs; throwables at or above minCrashSeverity are captured.
        loggerScope.launch {


        if (throwable == null) {
            Sentry.addBreadcrumb(
                Breadcrumb(
                    severity.toSentryLevel(),
                    message = message,
                    category = tag
                )
            )
        }
        // A throwable logged below minCrashSeverity is neither captured nor recorded as a
        // breadcrumb.
        if (throwable != null && severity >= minCrashSeverity) {
            Sentry.captureException(throwable)
        }
        }
    }
}
