/*
 * Maps a stored User row onto CurrentUserState. Most fields pass straight through, but skipAmount
 * is wrapped in SkipTime, a URL is built from userName with toGravitarUrl(400), and the demo flag
 * is set by comparing userName with DEMO_ACCOUNT_USER_NAME.
 */
package com.dorvevia.domain.user.model

import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.toGravitarUrl
import migrations.User

/**
 * Arguments are positional, so their order must match the CurrentUserState constructor; reordering
 * either side can quietly swap fields of the same type.
 */
fun User.mapToCurrentUserState(): CurrentUserState = CurrentUserState(
        id,
        userName,
        activeBookId,
        credits,
        userName.toGravitarUrl(400),
        SkipTime(skipAmount),
        playSpeed,
        askToSync,
        cellDownloadsAllowed,
        doubleTapPauseToBookmark,
        lockScreenControl,
        autoCompleteBook,
        autoDeleteBook,
        isBookmarkCreatedAtSortAsc,
        automaticallyStartDownload,
        userName == DEMO_ACCOUNT_USER_NAME,
        isLibrarySortAsc,
        lastLibrarySort,
        runtimeFilter,
        storageFilter,
        progressFilter
)

/**
 * Compared exactly with userName, so only this exact text sets the demo flag.
 */
const val DEMO_ACCOUNT_USER_NAME = "demo.account@demo-app.example"
const val DEMO_ACCOUNT_PASS = "DEMO_ACCOUNT_PASSWORD"
