/*
 * Declares a user's playback, download, sync, lock-screen and bookmark preferences as read-only
 * values, so callers change a setting by calling clone and using the UserSettings it returns.
 */
package com.dorvevia.domain.user.state

import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.domain.user.model.SkipTime

interface UserSettings {
    val defaultAudioSkipTime: SkipTime
    val defaultPlaybackSpeed: Float
    val askToSync: Boolean
    val doubleTapPauseToBookmark: Boolean
    val cellDownloadsAllowed: Boolean
    val lockScreenControl: LockScreenControl
    val autoCompleteBook: Boolean
    val autoDeleteBook: Boolean
    val isBookmarkCreatedAtSortAsc: Boolean
    val automaticallyStartDownload: Boolean

    /**
     * Each parameter defaults to this instance's current value, so clone(askToSync = false) passes
     * every other setting through unchanged.
     */
    fun clone(
        defaultAudioSkipTime: SkipTime = this.defaultAudioSkipTime,
        defaultPlaybackSpeed: Float = this.defaultPlaybackSpeed,
        askToSync: Boolean = this.askToSync,
        doubleTapPauseToBookmark: Boolean = this.doubleTapPauseToBookmark,
        cellDownloadsAllowed: Boolean = this.cellDownloadsAllowed,
        lockScreenControl: LockScreenControl = this.lockScreenControl,
        autoCompleteBook: Boolean = this.autoCompleteBook,
        autoDeleteBook: Boolean = this.autoDeleteBook,
        isBookmarkCreatedAtSortAsc: Boolean = this.isBookmarkCreatedAtSortAsc,
        automaticallyStartDownload: Boolean = this.automaticallyStartDownload
    ): UserSettings
}
