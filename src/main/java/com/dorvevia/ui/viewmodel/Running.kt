/*
 * Sleep timer state holding the time left and an end-of-track flag.
 */
package com.dorvevia.ui.viewmodel

import com.soywiz.klock.TimeSpan

data class Running(
    val timeRemaining: TimeSpan,
    val isEndOfTrackTimer: Boolean = false,
) : SleepTimerState()
