/*
 * Turns a stored bookmark into a domain BookmarkEntity, copying its track index, position, name
 * and note, and wrapping the stored date in a Joda DateTime.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.Bookmark
import com.cydevan.domain.entity.BookmarkEntity

import javax.inject.Inject

import org.joda.time.DateTime

class BookmarkEntityDataMapper @Inject constructor() {

    fun transform(bookmark: Bookmark): BookmarkEntity {
        val entity = BookmarkEntity()
        entity.id = bookmark.id
        entity.trackIndex = bookmark.trackIndex
        entity.position = bookmark.position
        entity.trackName = bookmark.trackName
        entity.date = DateTime(bookmark.date)
        entity.note = bookmark.note
        return entity
    }
}
