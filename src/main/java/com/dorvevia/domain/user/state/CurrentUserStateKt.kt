@file:JvmName("CurrentUserStateKt")

package com.dorvevia.domain.user.state

import migrations.User

/**
 * Always writes isActive = true, so saving any state through this marks that user active.
 * avatarUrl, isDemoAccount and numberOfTitles are not passed to the row.
 */
fun CurrentUserState.mapToDbUser(): User = User(
    id = id,
    userName = userName,
    isActive = true,
    audioSkipTimeInDefaultSettingInMs = defaultAudioSkipTime.timeMs,
    numberOfCredits = numberOfCredits,
    playbackSpeedInDefaultSetting = defaultPlaybackSpeed,
    cellDownloadsAllowed = cellDownloadsAllowed,
    askToSync = askToSync,
    doubleTapPauseToBookmark = doubleTapPauseToBookmark,
    lockScreenControl = lockScreenControl,
    activeBookId = activeBookId,
    librarySort = defaultLibrarySort,
    librarySortAsc = this.isLibrarySortAsc,
    bookmarkAscSettings = this.isBookmarkCreatedAtSortAsc,
    defaultRuntimeFilter = this.defaultRuntimeFilter,
    defaultProgressFilter = this.defaultProgressFilter,
    defaultStorageFilter = this.defaultStorageFilter,
    autoCompleteBook = this.autoCompleteBook,
    autoDeleteBook = this.autoDeleteBook,
    automaticallyStartDownload = this.automaticallyStartDownload,
)
