/*
 * Immutable snapshot pairing an optional active book with its track list and selected index.
 */
package com.dorvevia.player

import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.state.ActiveBook

data class PlaylistBundle(
    val playingBook: ActiveBook?,
    val trackList: List<TrackDao>,
    val trackIndex: Int
)
