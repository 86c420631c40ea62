/*
 * Holds a playback position within a track, with an importance flag.
 */
package com.dorvevia.player

data class PlayPosition(val playPos: Long, val trackIndex: Int, val important: Boolean = false)
