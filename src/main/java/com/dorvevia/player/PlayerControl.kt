/*
 * Declares the calls for reading playback speed, position and duration, and for pausing.
 */
package com.dorvevia.player

import com.dorvevia.networking.data.datatypes.PlayTime

interface PlayerControl {
    fun getPlaySpeed(): Float
    fun pause()
    fun getPosition(): PlayTime
    fun getDuration(): PlayTime
}
