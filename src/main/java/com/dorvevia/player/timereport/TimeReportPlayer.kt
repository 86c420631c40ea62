package com.dorvevia.player.timereport

import com.dorvevia.domain.book.model.BookDao
import kotlinx.coroutines.CoroutineScope

/**
 * An interface to receive information from the player
 * and passes that information to the time report service.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
interface TimeReportPlayer {
    /**
     * The scope this uses.
     */
    val scope: CoroutineScope

    /**
     * A book has started from play.
     */
    fun playbackStarted(book: BookDao)

    /**
     * The book has stopped in play.
     */
    suspend fun playbackStopped()
}
