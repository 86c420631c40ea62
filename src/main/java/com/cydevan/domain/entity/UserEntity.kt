/*
 * Mutable per-user settings and counters. Seven of the preferences have private setters and change
 * from outside only through the matching set methods. Those methods take non-null values, so once
 * a preference is set it cannot be cleared back to null. The remaining fields are plain public
 * vars. Every nullable field starts as null, and playSpeed starts at 0.
 */
package com.cydevan.domain.entity

class UserEntity {
    var id: Long? = null
    var userName: String? = null
    var activeBook: Long? = null
    /**
     * Unlike the other settings this is non-null, so 0 stands for not yet set.
     */
    var playSpeed = 0f
    var skipAmount: Int? = null
    var isHasBeenMigrated: Boolean? = null
        private set
    var isAskToSync: Boolean? = null
        private set
    var isSortAsc: Boolean? = null
        private set
    var sort: Int? = null
        private set
    var filter: Int? = null
        private set
    var numCredits: Int? = null
    var numRentals: Int? = null
    var isStoreBooksOnSD: Boolean? = null
        private set
    var isCellDownloadsAllowed: Boolean? = null
        private set
    var numAudioBooks: Int? = null
    /**
     * Nothing here keeps skipAmountIndex in step with skipAmount, or playSpeedIndex with
     * playSpeed.
     */
    var skipAmountIndex: Int? = null
    var playSpeedIndex: Int? = null

    fun setCellDownloadsAllowed(cellDownloadsAllowed: Boolean) {
        isCellDownloadsAllowed = cellDownloadsAllowed
    }

    fun setAskToSync(askToSync: Boolean) {
        isAskToSync = askToSync
    }

    fun setSort(sort: Int) {
        this.sort = sort
    }

    fun setFilter(filter: Int) {
        this.filter = filter
    }

    fun setSortAsc(sortAsc: Boolean) {
        isSortAsc = sortAsc
    }

    fun setHasBeenMigrated(hasBeenMigrated: Boolean) {
        isHasBeenMigrated = hasBeenMigrated
    }

    fun setStoreBooksOnSD(storeBooksOnSD: Boolean) {
        isStoreBooksOnSD = storeBooksOnSD
    }
}
