/*
 * Waits for the given span, then asks the time report service to save to the API; a zero or
 * negative span saves at once.
 */
package com.dorvevia.player.timereport

import com.soywiz.klock.TimeSpan
import kotlinx.coroutines.delay

class ScheduleFinalApiSaveCoroutine internal constructor(
    private val scheduleNextAPISave: TimeSpan,
    private val service: TimeReportService
) {

    suspend operator fun invoke() {
        if (scheduleNextAPISave.millisecondsLong > 0)
            delay(scheduleNextAPISave.millisecondsLong)
        service.saveToApi()
    }
}
