package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.PlayTime

/**
 * Progress is held as its own value rather than derived from position and duration.
 */
data class GlobalPlayProgress(
    val bookDuration: PlayTime,
    val bookPlayPosition: PlayTime,
    val progress: Float
)
