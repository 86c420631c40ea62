package com.dorvevia.player

import com.dorvevia.networking.data.datatypes.PlayTime

/**
 * Small playback surface: speed, pause, current position and duration.
 */
interface PlayerControl {
    val playSpeed: Float
    fun pause()
    val position: PlayTime
    val duration: PlayTime
}
