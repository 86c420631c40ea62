/*
 * Maps a stored Bookmark row to a BookmarkDao that always starts unselected.
 */
package com.dorvevia.domain.book.model

import migrations.Bookmark

fun Bookmark.toDao(): BookmarkDao {
    return BookmarkDao(
        id, trackId, position, trackName, date, note, false
    )
}
