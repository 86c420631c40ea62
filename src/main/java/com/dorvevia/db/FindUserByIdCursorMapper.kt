/*
 * Reads one row of the find-by-id user query from a SQLDelight cursor and hands its twenty column
 * values, in select-list order, to a caller-supplied mapper that can build any result type R.
 * Plain columns go straight through, while credits, play speed, lock screen control, library sort
 * and the three filters are first decoded by the adapters held on queries.UserAdapter.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlCursor
import com.dorvevia.domain.user.model.LockScreenControl

public class FindUserByIdCursorMapper<out R : Any>(
  private val mapper: (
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
  ) -> R,
  private val queries: UserQueries,
) : Function1<SqlCursor, R> {
  /**
   * Cursor indexes 0 to 19 must match the query's column order. Every column except 10
   * (activeBookId) and 14 (runtimeFilter) is unwrapped with !!, so a NULL in any other column
   * throws NullPointerException. A NULL runtime filter skips its decoder and reaches the mapper as
   * null.
   */
  override fun invoke(cursor: SqlCursor): R = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getBoolean(2)!!,
    cursor.getLong(3)!!,
    queries.UserAdapter.creditsAdapter.decode(cursor.getLong(4)!!),
    queries.UserAdapter.playSpeedAdapter.decode(cursor.getDouble(5)!!),
    cursor.getBoolean(6)!!,
    cursor.getBoolean(7)!!,
    cursor.getBoolean(8)!!,
    queries.UserAdapter.lockScreenControlAdapter.decode(cursor.getLong(9)!!),
    cursor.getLong(10),
    queries.UserAdapter.lastLibrarySortAdapter.decode(cursor.getLong(11)!!),
    cursor.getBoolean(12)!!,
    cursor.getBoolean(13)!!,
    cursor.getString(14)?.let { queries.UserAdapter.runtimeFilterAdapter.decode(it) },
    queries.UserAdapter.progressFilterAdapter.decode(cursor.getLong(15)!!),
    queries.UserAdapter.storageFilterAdapter.decode(cursor.getLong(16)!!),
    cursor.getBoolean(17)!!,
    cursor.getBoolean(18)!!,
    cursor.getBoolean(19)!!
  )
}
