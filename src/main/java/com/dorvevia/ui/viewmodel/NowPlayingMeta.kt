/*
 * Immutable snapshot of the current track and whole-book playback, with helpers that derive
 * progress and remaining time. Book progress measures timeToThisTrack plus playPosition against
 * bookDuration. For example, 600000 ms before this track plus 30000 ms into it, in a 1200000 ms
 * book, gives 0.525.
 */
package com.dorvevia.ui.viewmodel

import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.BookGlobalProgress

data class NowPlayingMeta(
    val image: ImageUrl?,
    val trackDuration: PlayTime,
    val playPosition: PlayTime,
    val trackInfo: String,
    val bookDuration: PlayTime,
    val timeToThisTrack: PlayTime,
    val loadingState: LoadingState,
    val trackId: String,
) {
    fun trackProgress(): Float {
        return playPosition.div(trackDuration).toFloat()
    }

    private fun bookProgressPercentage(): Double {
        return timeToThisTrack.plus(playPosition).div(bookDuration)
    }

    fun trackTimeRemaining(): PlayTime {
        return trackDuration.minus(playPosition)
    }

    /**
     * Elapsed is computed once, and remaining is bookDuration minus that same elapsed, so the
     * percentage, elapsed and remaining values agree.
     */
    fun getGlobalPlayProgress(): BookGlobalProgress {
        val elapsed = timeToThisTrack.plus(playPosition)
        return BookGlobalProgress(bookProgressPercentage(), elapsed, bookDuration.minus(elapsed))
    }
}
