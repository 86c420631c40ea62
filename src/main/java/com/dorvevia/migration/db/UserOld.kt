/*
 * Stores a user's account values, such as session, search keys and credits, next to last-used
 * view, sort, filter and playback choices. activeBook keeps only a book id, which getActiveBook
 * turns into a BookOld row.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Central class for user values, like credits and algolia keys.
 * Also used to store our last-viewed settings.
 */
class UserOld : BaseModel() {

    @JvmField
    var id: Long = 0

    @JvmField
    var userName: String? = null

    @JvmField
    var sessionID: String? = null

    @JvmField
    var algoliaAppId: String? = null

    @JvmField
    var algoliaApiKey: String? = null

    @JvmField
    var algoliaIndexName: String? = null

    @JvmField
    var credits: Int = 0

    @JvmField
    var lastSort: Int = 0

    @JvmField
    var currentView: String? = null

    @JvmField
    var isLoggedIn: Boolean = false

    @JvmField
    var playSpeedIndex: Int = 0

    @JvmField
    var skipAmountIndex: Int = 0

    @JvmField
    var isAsc: Boolean = false

    /**
     * Nullable: null means no active book, and getActiveBook then skips the query.
     */
    @JvmField
    var activeBook: Long? = null

    @JvmField
    var cellDownloadsAllowed: Boolean = false

    @JvmField
    var storeBooksOnSD: Boolean = false

    @JvmField
    var hasBeenMigrated: Boolean = false

    /**
     * Is the user interested in syncing accounts?
     */
    @JvmField
    var askToSync: Boolean = false

    @JvmField
    var lastFilter: Int = 0

    /**
     * Returns null without querying when activeBook is null. Otherwise it selects the BookOld
     * whose id equals activeBook, and querySingle gives null when no such row exists.
     */
    fun getActiveBook(): BookOld? {
        return if (activeBook == null) null else SQLite.select().from(BookOld::class.java).where(BookOld_Table.id.`is`(activeBook)).querySingle()
    }
}
