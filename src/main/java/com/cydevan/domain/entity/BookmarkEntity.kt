/*
 * Mutable bookmark record: the track, the position within it, the track name, a date and an
 * optional note.
 */
package com.cydevan.domain.entity

import org.joda.time.DateTime

class BookmarkEntity {
    var id: Long = 0
    var trackIndex = 0
    var position: Long = 0
    var trackName: String? = null
    var date: DateTime? = null
    var note: String? = null
}
