@file:JvmName("CurrentUserStateKt")

package com.dorvevia.domain.user.state

import migrations.User

/**
 * Always writes isLoggedIn = true, so saving any state through this marks that user logged in.
 * avatarUrl, isDemoAccount and numberOfTitles are not passed to the row.
 */
fun CurrentUserState.mapToDbUser(): User = User(
    id = id,
    userName = userName,
    isLoggedIn = true,
    skipAmount = defaultAudioSkipTime.timeMs,
    credits = numberOfCredits,
    playSpeed = defaultPlaybackSpeed,
    cellDownloadsAllowed = cellDownloadsAllowed,
    askToSync = askToSync,
    doubleTapPauseToBookmark = doubleTapPauseToBookmark,
    lockScreenControl = lockScreenControl,
    activeBookId = activeBookId,
    lastLibrarySort = defaultLibrarySort,
    isLibrarySortAsc = this.isLibrarySortAsc,
    isBookmarkCreatedAtSortAsc = this.isBookmarkCreatedAtSortAsc,
    runtimeFilter = this.defaultRuntimeFilter,
    progressFilter = this.defaultProgressFilter,
    storageFilter = this.defaultStorageFilter,
    autoCompleteBook = this.autoCompleteBook,
    autoDeleteBook = this.autoDeleteBook,
    automaticallyStartDownload = this.automaticallyStartDownload,
)
