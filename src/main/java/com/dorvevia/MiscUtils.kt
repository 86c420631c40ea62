/*
 * Groups unrelated helpers that share no state: list substitution, repeating coroutine loops,
 * crash-reporting setup, avatar and download URLs, a progress label and password rules. Each
 * periodic loop lives inside the Deferred returned by async, so cancelling that Deferred or its
 * scope ends the loop.
 */
package com.dorvevia

import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.Product
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.networking.data.datatypes.FormatType
import com.dorvevia.player.BookGlobalProgress
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.milliseconds
import com.soywiz.krypto.md5
import io.sentry.kotlin.multiplatform.Sentry
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Matches by equals, so every element equal to old becomes new; a new list is returned.
 */
fun <E> Iterable<E>.replace(old: E, new: E): List<E> {
        return map {
            when (it) {
                old -> {new}
                else -> {it} }
        }
    }

/**
 * Elements for which the predicate, given the element and new, returns true become new.
 */
fun <E> Iterable<E>.replace(new: E, predicate: (it: E, new: E) -> Boolean): List<E> {
    return map {
        when {
            predicate(it, new) -> {new}
            else-> {it} }
    }
}

/**
 * A positive interval runs the action at once and then after each delay until cancelled; zero or
 * less runs it exactly once.
 */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit) = async {
    if (repeatMillis > 0) {
        while (isActive) {
            action()
            delay(repeatMillis)
        }
    } else {
        action()
    }
}


fun setupSentry (isAndroid: Boolean, isDebug: Boolean, releaseVersion: String) {
    Sentry.init {
        it.attachScreenshot = false
        when {
            // No Sentry project is configured for this build: an empty DSN keeps the SDK off.
            isAndroid -> {
                it.dsn = ""
            }
            else -> {
                it.dsn = ""
            } }
        it.debug = isDebug
        it.environment = if (isDebug) "debug" else "production"
        it.release = releaseVersion
        it.maxBreadcrumbs = 70
    }
}


/**
 * The periodic branch always waits before each run; defferFirstRun matters only for a non-positive
 * repeatTime, where false runs the action once and true runs nothing.
 */
fun CoroutineScope.launchPeriodicAsync(repeatTime: TimeSpan, defferFirstRun:Boolean = true, action: suspend () -> Unit) = async {
    val timeSource = TimeSource.Monotonic
    var lastActionDuration:TimeSpan? = null
    if (repeatTime.millisecondsLong <= 0L) {
        if (!defferFirstRun) {
            action()
        }
    } else {
        while (isActive) {
            when {
                // Shorten the next wait by the time the previous action took
                lastActionDuration != null -> {
                    delay((repeatTime - lastActionDuration).millisecondsLong)
                }
                else -> {
                    delay(repeatTime.millisecondsLong)
                }
            }
            timeSource.markNow().also {
                action()
                // The fresh mark's elapsed time is near zero, so this is about the action's run
                // time: with a 1000 ms interval and a 300 ms action, the next wait is 700 ms. A
                // longer action makes the delay non-positive, which returns at once.
                lastActionDuration = (it.elapsedNow().inWholeMilliseconds - timeSource.markNow().elapsedNow().inWholeMilliseconds).milliseconds
            }
        }
    }
}

fun String.getMd5(): String {
    return this.encodeToByteArray().md5().hex
}

fun String.toGravitarUrl(size:Int = 600) : String {
    // d=404 yields a 404 rather than a default image when no avatar matches the hash.
    return "https://www.gravatar.com/avatar/${this.getMd5()}?s=$size&d=404"
}


fun libraryFormattedProgress(activeProduct: Product, globalPlayProgress: BookGlobalProgress): String {
    return when (activeProduct) {
        is AudioBook -> {
            globalPlayProgress.timeRemaining.format(FormatType.HOUR_MINUTE_SHORT_FORM) + " remaining"
        }
    }
}

fun TrackDao.downloadUrl(sku:String, apiUrl: String) : String {
    // No separator is added, so apiUrl must end with a slash.
    return "$apiUrl" + "book/$sku/track/$name"
}

fun passwordStrengthChecker(password: String): PasswordStrength {
    val passwordChecks = mutableListOf<PasswordStrengthMessage>()

    val hasMinCharacters = password.length >= 8
    passwordChecks.add(PasswordStrengthMessage(hasMinCharacters, "Minimum 8 Characters"))

    // Requires an uppercase letter, a lowercase letter, and a digit.
    val hasMixedCase = password.any { it.isUpperCase() } && password.any { it.isLowerCase() } && password.any { it.isDigit() }
    passwordChecks.add(PasswordStrengthMessage(hasMixedCase, "Uppercase, lowercase, and number"))

    // Any character that is neither a letter nor a digit counts, including a space.
    val hasSpecialCharacter = password.any { !it.isLetterOrDigit() }
    passwordChecks.add(PasswordStrengthMessage(hasSpecialCharacter, "Special character - example: #@!*&^"))

    // Sign-up also requires the special character (CreateUserPasswordValidator).
    val validPassword = hasMinCharacters && hasMixedCase && hasSpecialCharacter


    // Messages keep the check order: length, case mix, special character.
    return PasswordStrength(validPassword, passwordChecks)

}
