/*
 * Creates a migrations.User from the twenty values of a logged-in-user row, forwarding every
 * argument to the User constructor in the order it was received.
 */
package com.dorvevia.db

import com.dorvevia.domain.user.model.LockScreenControl
import migrations.User

/**
 * The Function20 parameter types line up exactly with the mapper lambda
 * GetLoggedInUserCursorMapper expects, so passing this object there makes each row come back as a
 * User.
 */
public object GetLoggedInUserRowMapper : Function20<String, String, Boolean, Long, Int, Float,
    Boolean, Boolean, Boolean, LockScreenControl, Long?, LibrarySort, Boolean, Boolean,
    RuntimeFilter?, ProgressFilters, StorageFilters, Boolean, Boolean, Boolean, User> {
  /**
   * Arguments are copied positionally, so the parameter order here must stay the same as both
   * User's constructor and the cursor's column order; the nullable activeBookId and runtimeFilter
   * pass through unchanged.
   */
  public override fun invoke(
    id: String,
    userName: String,
    isLoggedIn: Boolean,
    skipAmount: Long,
    credits: Int,
    playSpeed: Float,
    cellDownloadsAllowed: Boolean,
    askToSync: Boolean,
    doubleTapPauseToBookmark: Boolean,
    lockScreenControl: LockScreenControl,
    activeBookId: Long?,
    lastLibrarySort: LibrarySort,
    isLibrarySortAsc: Boolean,
    isBookmarkCreatedAtSortAsc: Boolean,
    runtimeFilter: RuntimeFilter?,
    progressFilter: ProgressFilters,
    storageFilter: StorageFilters,
    isFirstLaunch: Boolean,
    isLibraryNotificationShown: Boolean,
    isOnboardingShown: Boolean,
  ): User = User(id,
      userName,
      isLoggedIn,
      skipAmount,
      credits,
      playSpeed,
      cellDownloadsAllowed,
      askToSync,
      doubleTapPauseToBookmark,
      lockScreenControl,
      activeBookId,
      lastLibrarySort,
      isLibrarySortAsc,
      isBookmarkCreatedAtSortAsc,
      runtimeFilter,
      progressFilter,
      storageFilter,
      isFirstLaunch,
      isLibraryNotificationShown,
      isOnboardingShown)
}
