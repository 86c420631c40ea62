/*
 * Sleep timer that pauses the player after a fixed number of milliseconds, through a coroutine
 * launched in the supplied scope. Running state and time remaining both come from that job,
 * measured against a monotonic start mark.
 */
package com.dorvevia.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class SleepTimerFixedTime(
    private val scope: CoroutineScope,
    val player: PlayerControl,
    duration: Long
) : SleepTimer {

    private val timeSource = TimeSource.Monotonic
    private var startTime: TimeMark? = null
    private var sleepTimerJob: Job? = null
    private var durationMs: Long? = duration

    override val isRunning: Boolean
        get() = sleepTimerJob?.isActive == true

    override val timeRemaining: Long?
        get() {
            sleepTimerJob?.let {
                if (it.isActive) {
                    // E.g. a 600000 ms timer started 150000 ms ago reports 450000.
                    return (durationMs ?: 0) - (startTime?.elapsedNow()?.inWholeMilliseconds ?: 0)
                }
            }
            // Null once the job has been cancelled or has finished, or if it was never started.
            return null
        }

    override fun start() {
        durationMs ?: throw IllegalStateException("duration value cannot be null. you must have stopped and restarted the timer without creating a fresh instance")
        startTime = timeSource.markNow()
        sleepTimerJob = scope.launch {
            delay(durationMs!!)
            stop()
            player.pause()
        }
    }

    override fun stop() {
        sleepTimerJob?.cancel()
        // Clearing the duration makes any later start on this instance throw.
        durationMs = null
    }
}
