/*
 * Binds the values of one user row to a SQLDelight prepared statement for an insert. The
 * constructor captures seventeen column values plus the UserQueries whose UserAdapter encodes the
 * typed ones. Nothing is bound at construction; invoke writes the values into parameter slots 0 to
 * 16 when it receives the statement.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement
import com.dorvevia.domain.user.model.LockScreenControl

internal class InsertUserBinder(
  private val id: String,
  private val userName: String,
  private val isLoggedIn: Boolean,
  private val skipAmount: Long,
  private val queries: UserQueries,
  private val credits: Int,
  private val playSpeed: Float,
  private val cellDownloadsAllowed: Boolean,
  private val askToSync: Boolean,
  private val doubleTapPauseToBookmark: Boolean,
  private val lockScreenControl: LockScreenControl,
  private val activeBookId: Long?,
  private val lastLibrarySort: LibrarySort,
  private val isLibrarySortAsc: Boolean,
  private val isBookmarkCreatedAtSortAsc: Boolean,
  private val runtimeFilter: RuntimeFilter?,
  private val storageFilter: StorageFilters,
  private val progressFilter: ProgressFilters,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Slot numbers must match the placeholder order of the insert statement this binder is used
   * with, since each bind call targets a fixed position.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, id)
    statement.bindString(1, userName)
    statement.bindBoolean(2, isLoggedIn)
    statement.bindLong(3, skipAmount)
    // Credits are turned into a Long and play speed into a Double by the adapters before binding,
    // the reverse of how the cursor mappers decode columns 4 and 5.
    statement.bindLong(4, queries.UserAdapter.creditsAdapter.encode(credits))
    statement.bindDouble(5, queries.UserAdapter.playSpeedAdapter.encode(playSpeed))
    statement.bindBoolean(6, cellDownloadsAllowed)
    statement.bindBoolean(7, askToSync)
    statement.bindBoolean(8, doubleTapPauseToBookmark)
    statement.bindLong(9, queries.UserAdapter.lockScreenControlAdapter.encode(lockScreenControl))
    // activeBookId may be null, and bindLong takes a nullable Long, so a user with no active book
    // gets NULL in this slot.
    statement.bindLong(10, activeBookId)
    statement.bindLong(11,
        queries.UserAdapter.lastLibrarySortAdapter.encode(lastLibrarySort))
    statement.bindBoolean(12, isLibrarySortAsc)
    statement.bindBoolean(13, isBookmarkCreatedAtSortAsc)
    // The runtime filter is encoded to a String only when present; otherwise null is bound, which
    // the cursor mappers' null check on column 14 turns back into a null filter.
    statement.bindString(14, runtimeFilter?.let { queries.UserAdapter.runtimeFilterAdapter.encode(it) })
    // Slot 15 takes the storage filter and slot 16 the progress filter, the opposite of the
    // positions the cursor mappers read them from, so each order must be kept in step with its own
    // statement.
    statement.bindLong(15, queries.UserAdapter.storageFilterAdapter.encode(storageFilter))
    statement.bindLong(16, queries.UserAdapter.progressFilterAdapter.encode(progressFilter))
  }
}
