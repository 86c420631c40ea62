/*
 * A database model for a stored book, persisted through DBFlow's BaseModel. Each annotated field
 * maps to one column, and `id` is the auto-incremented key. The unannotated `tracks` and
 * `bookmarks` lists are loaded by querying the track and bookmark tables for rows whose `bookID`
 * equals this `id`, so the book must already have its real id before either is read.
 * `playingTrack` resolves `resumeTrackIndex` against `tracks`, which loads the tracks as a side
 * effect.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

class BookOld : BaseModel() {
    companion object {
        /**
         * These are the values `downloadState` is meant to hold, running from 1 to 4. A freshly
         * constructed model starts at 0, which matches none of them.
         */
        const val DOWNLOAD_FINISHED = 1
        const val DOWNLOADING = 2
        const val DOWNLOAD_CANCELED = 3
        const val NOT_DOWNLOADED = 4

        const val COLUMN_ID = "id"
    }

    /**
     * The database assigns this key on insert. Until then it stays 0, and the `tracks` and
     * `bookmarks` queries filter on it.
     */
    @JvmField
    @PrimaryKey(autoincrement = true)
    @Column()
    var id: Long = 0

    /**
     * The default of "1" applies only in the column definition. A new Kotlin object still starts
     * with 0 here.
     */
    @JvmField
    @Column(defaultValue = "1")
    var userId: Long = 0

    @JvmField
    @Column(name = "sku")
    var sku: String? = null

    @JvmField
    @Column
    var bookID: String? = null

    @JvmField
    @Column
    var title: String? = null

    @JvmField
    @Column
    var subtitle: String? = null

    @JvmField
    @Column
    var author: String? = null

    @JvmField
    @Column
    var publisher: String? = null

    @JvmField
    @Column
    var narrator: String? = null

    @JvmField
    @Column
    var runtime: Long? = null

    @JvmField
    @Column
    var releaseDate: Long? = null

    @JvmField
    @Column
    var description: String? = null

    @JvmField
    @Column
    var copyright: String? = null

    @JvmField
    @Column
    var audioCopyright: String? = null

    @JvmField
    @Column
    var series: String? = null

    @JvmField
    @Column
    var seriesSequence: Int? = null

    @JvmField
    @Column
    var genre: String? = null

    @JvmField
    @Column()
    var rating: Float? = null

    @Deprecated("")
    @JvmField
    @Column()
    var smallImage: String? = null
    @JvmField
    @Column()
    var largeImage: String? = null

    @JvmField
    @Column
    var url: String? = null

    @JvmField
    @Column
    var purchaseDate: Long? = null

    @JvmField
    @Column
    var resumeTrackIndex: Int = 0

    @JvmField
    @Column
    var resumeTrackPos: Long = 0

    @JvmField
    @Column
    var startDate: Long? = null

    @JvmField
    @Column
    var resumeDate: Long? = null

    @JvmField
    @Column
    var isHidden: Boolean = false

    @JvmField
    @Column
    var pubDate: Long? = null

    @JvmField
    @Column
    var expirationDate: Long? = null

    @JvmField
    @Column
    var rentalPeriod: Int? = null

    @JvmField
    @Column
    var gracePeriod: Int? = null

    @JvmField
    @Column
    var isDrm: Boolean = false

    @JvmField
    @Column
    var downloadState: Int = 0

    // Loaded once from the database, then cached
    var tracks: List<TrackOld> = listOf()
        get() {
            // The query runs only while the cached list is empty. A book with no tracks therefore
            // queries again on every read. Tracks are sorted ascending by `sortOrder`, so
            // `resumeTrackIndex` counts positions in that order.
            if (field.isEmpty()) {
                field = SQLite.select().from(TrackOld::class.java).where(TrackOld_Table.bookID.eq(id)).orderBy(TrackOld_Table.sortOrder, true).queryList()
            }
            return field
        }
        private set

    // Re-queried on every access
    var bookmarks: List<BookmarkOld> = listOf()
        get() {
            // Nothing is cached: every read runs a new query and overwrites the field. Changes to
            // bookmarks rows show up on the next access.
            field = SQLite.select().from(BookmarkOld::class.java).where(BookmarkOld_Table.bookID.eq(id)).queryList()
            return field
        }
        private set


    val playingTrack: TrackOld?
        get() {
            // An index outside 0..size-1 gives null instead of throwing. For example, with 3
            // tracks an index of 3 or -1 gives null, and 2 gives the third track.
            return if (resumeTrackIndex < 0 || resumeTrackIndex> tracks.size-1) null
            else tracks[resumeTrackIndex]
        }

    @JvmField
    @Column
    var fileSize: Float = 0.0f

    @JvmField
    @Column
    var saveToSD: Boolean? = null
}
