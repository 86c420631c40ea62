package com.dorvevia.player

/**
 * Stores a bookmark at a play position of the playing book.
 */
interface BookmarkSaver {
    fun saveBookmark(info: PlayPosition)
}
