/*
 * A database model for one bookmark: a position within a track of a book, with an optional name,
 * date and note. The owning book is stored as a foreign key, and the companion `BookmarkOld_Table`
 * adapter binds and reads these fields.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.structure.BaseModel

class BookmarkOld : BaseModel() {

    @JvmField
    @PrimaryKey(autoincrement = true)
    @Column()
    var id: Long = 0

    @JvmField
    @Column(name = "trackIndex")
    var trackIndex: Int = 0

    @JvmField
    @Column(name = "position")
    var position: Long = 0

    @JvmField
    @Column()
    var trackName: String? = null

    @JvmField
    @Column
    var date: Long? = null

    @JvmField
    @Column
    var note: String? = null

    /**
     * Only the book's id is written, to the `bookID` column. A bookmark loaded from the database
     * gets a `BookOld` whose `id` is the only field set.
     */
    @JvmField
    @ForeignKey
    var book: BookOld? = null
}
