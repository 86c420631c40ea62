/*
 * Maps Kermit severities to the Sentry levels used for breadcrumbs, with Assert becoming FATAL; an
 * unlisted severity throws IllegalArgumentException. Java callers see this file's functions as
 * SentryLogWriterKt.
 */
@file:JvmName("SentryLogWriterKt")

package com.dorvevia

import co.touchlab.kermit.Severity
import io.sentry.kotlin.multiplatform.SentryLevel

fun Severity.toSentryLevel(): SentryLevel {
    return when (this) {
        Severity.Debug -> SentryLevel.DEBUG
        Severity.Info -> SentryLevel.INFO
        Severity.Warn -> SentryLevel.WARNING
        Severity.Error -> SentryLevel.ERROR
        Severity.Assert -> SentryLevel.FATAL
        // Any other severity has no Sentry counterpart.
        else -> throw IllegalArgumentException("Unsupported severity level")
    }
}
