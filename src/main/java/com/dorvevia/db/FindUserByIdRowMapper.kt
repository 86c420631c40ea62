/*
 * Builds a migrations.User from the twenty decoded values of a find-by-id row, passing each
 * argument to the User constructor in the same position it arrived.
 */
package com.dorvevia.db

import com.dorvevia.domain.user.model.LockScreenControl
import migrations.User

/**
 * This Function20 lists the same parameter types in the same order as the mapper lambda that
 * FindUserByIdCursorMapper accepts, so this object can be passed there to make each cursor row
 * produce a User.
 */
public object FindUserByIdRowMapper : Function20<String, String, Boolean, Long, Int, Float,
    Boolean, Boolean, Boolean, LockScreenControl, Long?, LibrarySort, Boolean, Boolean,
    RuntimeFilter?, ProgressFilters, StorageFilters, Boolean, Boolean, Boolean, User> {
  /**
   * The trailing underscore on id_ changes only the parameter name, and its value still fills
   * User's first slot; the nullable activeBookId and runtimeFilter pass through unchanged.
   */
  public override fun invoke(
    id_: String,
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
  ): User = User(id_,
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
