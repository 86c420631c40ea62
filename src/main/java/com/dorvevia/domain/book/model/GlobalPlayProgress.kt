package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.PlayTime

/**
 * Progress is held as its own value rather than derived from position and duration.
 */
data class GlobalPlayProgress(
    val bookDuration: PlayTime,
    val bookPlayPosition: PlayTime,
    val progress: Float
) {
    /**
     * The player's form (as BookGlobalProgress): progress with the time played and the time left,
     * which add up to the duration.
     */
    constructor(progress: Double, played: PlayTime, remaining: PlayTime) :
        this(played + remaining, played, progress.toFloat())

    val timeRemaining: PlayTime
        get() = bookDuration - bookPlayPosition
}
