package com.dorvevia.player.timereport

import co.touchlab.kermit.Logger
import co.touchlab.stately.concurrency.ThreadRef
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.networking.data.TimeReportData
import com.dorvevia.networking.utils.NetworkReachability
import com.dorvevia.redux.Platform
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.soywiz.klock.DateTime
import com.soywiz.klock.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Times each stretch of playback of a book, stores it as a play-duration event and sends the
 * stored events to the API: at boot, and a while after playback stops. Events the API refuses are
 * kept with their error until they expire.
 */
class TimeReportService internal constructor(
    private val backgroundScope: CoroutineScope,
    private val timeReportDb: TimeReportDb,
    private val timeReportApi: TimeReportApi,
    private val platform: Platform,
    private val appVersion: String,
    private val networkReachability: NetworkReachability,
    private val mainThreadRef: ThreadRef,
) : TimeReportAppBoot, TimeReportPlayer {

    override val scope: CoroutineScope get() = backgroundScope

    private var playing: Pair<BookDao, DateTime>? = null

    override suspend fun onAppBoot() {
        saveToApi()
    }

    override fun playbackStarted(book: BookDao) {
        check(mainThreadRef.same()) { "The Thread should be the main thread" }
        if (book.activeProduct.sku.isBlank()) {
            Logger.w(BookMissingSkuMessage(book))
            return
        }
        if (playing?.first?.bookId != book.bookId) playing = book to DateTime.now()
    }

    override suspend fun playbackStopped() {
        val (book, start) = playing ?: return
        playing = null
        timeReportDb.saveToDB(
            TimeReportData(
                duration = DateTime.now() - start,
                bookId = book.bookId,
                sku = book.activeProduct.sku,
                appPlatform = platform.display,
                appVersion = appVersion,
                createdAt = start
            )
        )
        backgroundScope.launch { ScheduleFinalApiSaveCoroutine(30.seconds, this@TimeReportService)() }
    }

    /**
     * Sends every stored event that has no error. Refused events keep the API's error until it
     * expires; the rest are removed once the API has them.
     */
    suspend fun saveToApi() {
        timeReportDb.removeExpiredErrors()
        val events = timeReportDb.getAllEvents()
        if (events.isEmpty() || !networkReachability.isNetworkAvailable()) return
        when (val result = timeReportApi.syncPlayDurationEvents(events)) {
            is Ok -> {
                result.value.events.filter { it.error != null && it.expires != null }.forEach {
                    timeReportDb.updateErrorValues(it.rowId, it.error!!.joinToString(), it.expires!!)
                }
                timeReportDb.removeAllIds(events.map { it.rowId })
            }
            is Err -> Logger.e(result.error) { "Play-duration events were not sent" }
        }
    }
}
