/*
 * Holds the current user's identity, counters, library sort and filter choices, and playback and
 * download settings in one immutable value. The playback and download settings come from the
 * UserSettings interface. The clone method changes those fields through the data class copy, so
 * every other field carries over from the existing instance.
 */
package com.dorvevia.domain.user.state

import com.dorvevia.db.LibrarySort
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.domain.user.model.SkipTime

/**
 * Every field but id, userName and activeBookId has a default. So a state built from just those
 * three is a demo account with 30000 ms skip time, 1x speed, automatic download on, and no runtime
 * filter.
 */
data class CurrentUserState(
    val id: String,
    val userName: String,
    val activeBookId: Long?,
    val numberOfCredits: Int = 0,
    val avatarUrl: String = "",
    override val defaultAudioSkipTime: SkipTime = SkipTime(30000),
    override val defaultPlaybackSpeed: Float = 1F,
    override val askToSync: Boolean = false,
    override val doubleTapPauseToBookmark: Boolean = false,
    override val cellDownloadsAllowed: Boolean = false,
    override val lockScreenControl: LockScreenControl = LockScreenControl.SKIP_BACK,
    override val autoCompleteBook: Boolean = false,
    override val autoDeleteBook: Boolean = false,
    override val isBookmarkCreatedAtSortAsc: Boolean = false,
    override val automaticallyStartDownload: Boolean = true,
    val isDemoAccount: Boolean = true,
    val isLibrarySortAsc: Boolean = false,
    val defaultLibrarySort: LibrarySort = LibrarySort.RECENT,
    val defaultRuntimeFilter: RuntimeFilter? = null,
    val defaultStorageFilter: StorageFilters = StorageFilters.ALL,
    val defaultProgressFilter: ProgressFilters = ProgressFilters.ALL,
    val numberOfTitles: Int = 0,
) : UserSettings {

    /**
     * Returns the interface type, so callers that work only with settings get a full
     * CurrentUserState back.
     */
    override fun clone(
        defaultAudioSkipTime: SkipTime,
        defaultPlaybackSpeed: Float,
        askToSync: Boolean,
        doubleTapPauseToBookmark: Boolean,
        cellDownloadsAllowed: Boolean,
        lockScreenControl: LockScreenControl,
        autoCompleteBook: Boolean,
        autoDeleteBook: Boolean,
        isBookmarkCreatedAtSortAsc: Boolean,
        automaticallyStartDownload: Boolean
    ): UserSettings {
        // copy leaves this instance unchanged and carries over every field not named here.
        return this.copy(
            defaultAudioSkipTime = defaultAudioSkipTime,
            defaultPlaybackSpeed = defaultPlaybackSpeed,
            askToSync = askToSync,
            doubleTapPauseToBookmark = doubleTapPauseToBookmark,
            cellDownloadsAllowed = cellDownloadsAllowed,
            lockScreenControl = lockScreenControl,
            autoCompleteBook = autoCompleteBook,
            autoDeleteBook = autoDeleteBook,
            isBookmarkCreatedAtSortAsc = isBookmarkCreatedAtSortAsc,
            automaticallyStartDownload = automaticallyStartDownload
        )
    }
}
