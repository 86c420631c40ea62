/*
 * Immutable record of a bookmarked position in a track, with its date and note, that multi-select
 * lists can flag as selected.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTimeTz

data class BookmarkDao(
    override val id: Long,
    val trackId: String,
    val position: PlayTime,
    val trackName: String,
    val date: DateTimeTz,
    val note: String,
    override val isSelected: Boolean = false
) : MultiSelectData<BookmarkDao> {
    /**
     * Copies every field except the selection flag.
     */
    override fun clone(isSelected: Boolean): BookmarkDao {
        return copy(isSelected = isSelected)
    }
}
