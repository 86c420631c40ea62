package com.dorvevia.player

import kotlinx.coroutines.CoroutineScope

interface SleepTimer {

    fun start()

    fun stop()

    /**
     * Provides a time in milliseconds
     */
    val timeRemaining: Long?

    val isRunning: Boolean
    /**
     * Default does nothing; SleepTimerEndOfTrack overrides it to stop and pause.
     */
    fun endOfTrack() {
        // Provide default implementation for the timer that cares
    }

    companion object {
        /**
         * duration is in milliseconds.
         */
        fun factory(scope: CoroutineScope, player: PlayerControl, duration: Long): SleepTimer =
            SleepTimerFixedTime(scope, player, duration)

        fun factory(player: PlayerControl): SleepTimer =
            SleepTimerEndOfTrack(player)
    }
}
