/*
 * Assembles a migrations.User from the twenty values of a find-by-username row, handing every
 * argument to the User constructor in the same order it was received.
 */
package com.dorvevia.db

import com.dorvevia.domain.user.model.LockScreenControl
import migrations.User

/**
 * Its type parameters match, one for one and in order, the mapper lambda taken by
 * FindUserByUserNameCursorMapper, so this object can serve as that lambda and make the cursor
 * yield User values.
 */
public object FindUserByUserNameRowMapper : Function20<String, String, Boolean, Long, Int, Float,
    Boolean, Boolean, Boolean, LockScreenControl, Long?, LibrarySort, Boolean, Boolean,
    RuntimeFilter?, ProgressFilters, StorageFilters, Boolean, Boolean, Boolean, User> {
  /**
   * The underscore on userName_ affects only the parameter name, and its value goes into User's
   * second slot; activeBookId and runtimeFilter keep any null they arrive with.
   */
  public override fun invoke(
    id: String,
    userName_: String,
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
      userName_,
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
