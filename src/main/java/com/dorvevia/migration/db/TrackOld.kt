/*
 * Holds one `Track` row as plain mutable fields that DBFlow's BaseModel saves and loads through
 * TrackOld_Table.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.structure.BaseModel

import java.util.Date

class TrackOld: BaseModel() {

    @JvmField
    var id: Long = 0

    @JvmField
    var name: String? = null

    @JvmField
    var md5: String? = null

    @JvmField
    var label: String? = null

    @JvmField
    var sortOrder: Int = 0

    @JvmField
    var runtime: Long = 0

    @JvmField
    var size: Double = 0.0

    @JvmField
    var license: String? = null

    @JvmField
    var expires: Date? = null

    @JvmField
    var isDownloaded: Boolean = false

    /**
     * Only the id is filled in from the bookID column on load, and only that id is written back on
     * save.
     */
    @JvmField
    var book: BookOld? = null
}
