/*
 * Reads and writes a single User table through a SqlDriver, turning each row into a User or into
 * any type a caller's mapper builds. Each finder has two overloads: a generic one that reads
 * columns by position and decodes some of them with UserAdapter, and a plain one that passes those
 * values to the User constructor. The write methods run one statement, await it, and then call
 * notifyQueries with "User". Every read query listens on that same "User" key, so any write makes
 * live queries run again. The driver and UserAdapter are shared by every method.
 */
package com.dorvevia.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.dorvevia.domain.user.model.LockScreenControl

import migrations.User

/**
 * The driver is handed to SuspendingTransacterImpl, which provides notifyQueries to the write
 * methods. UserAdapter turns stored values for credits, playSpeed, lockScreenControl,
 * lastLibrarySort, runtimeFilter and the two filter columns into domain types and back.
 */
public class UserQueries(
  driver: SqlDriver,
  internal val UserAdapter: User.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so indexes 0 to 19 must match the table's column
   * order. Every column except activeBookId (10) and runtimeFilter (14) is forced non-null with !!,
   * and a NULL in any of them throws when the row is mapped.
   */
  public fun <T : Any> findUserById(id: String, mapper: (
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
    progressFilters: ProgressFilters,
    storageFilters: StorageFilters,
    autoDeleteBook: Boolean,
    autoCompleteBook: Boolean,
    automaticallyStartDownload: Boolean,
  ) -> T): Query<T> = FindUserByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      UserAdapter.creditsAdapter.decode(cursor.getLong(4)!!),
      UserAdapter.playSpeedAdapter.decode(cursor.getDouble(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      UserAdapter.lockScreenControlAdapter.decode(cursor.getLong(9)!!),
      cursor.getLong(10),
      UserAdapter.lastLibrarySortAdapter.decode(cursor.getLong(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getString(14)?.let { UserAdapter.runtimeFilterAdapter.decode(it) },
      UserAdapter.progressFilterAdapter.decode(cursor.getLong(15)!!),
      UserAdapter.storageFilterAdapter.decode(cursor.getLong(16)!!),
      cursor.getBoolean(17)!!,
      cursor.getBoolean(18)!!,
      cursor.getBoolean(19)!!
    )
  }

  /**
   * Passes each value straight to User in column order. The lambda's first parameter is named id_
   * so that it does not shadow this method's own id argument.
   */
  public fun findUserById(id: String): Query<User> = findUserById(id) { id_, userName, isLoggedIn,
      skipAmount, credits, playSpeed, cellDownloadsAllowed, askToSync, doubleTapPauseToBookmark,
      lockScreenControl, activeBookId, lastLibrarySort, isLibrarySortAsc, isBookmarkCreatedAtSortAsc,
      runtimeFilter, progressFilters, storageFilters, autoDeleteBook, autoCompleteBook,
      automaticallyStartDownload ->
    User(
      id_,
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
      progressFilters,
      storageFilters,
      autoDeleteBook,
      autoCompleteBook,
      automaticallyStartDownload
    )
  }

  /**
   * Uses the base Query factory with no bound arguments, since the WHERE clause is a constant. The
   * query listens on the "User" key, so logOutUser and every other write here makes it run again.
   * Nothing limits the result to one row: each row with isLoggedIn = 1 is returned. Columns are
   * decoded in the same way, and with the same null rules, as in findUserById.
   */
  public fun <T : Any> getLoggedInUser(mapper: (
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
    progressFilters: ProgressFilters,
    storageFilters: StorageFilters,
    autoDeleteBook: Boolean,
    autoCompleteBook: Boolean,
    automaticallyStartDownload: Boolean,
  ) -> T): Query<T> = Query(-593484690, arrayOf("User"), driver, "User.sq", "getLoggedInUser",
      "SELECT * FROM User WHERE isLoggedIn = 1") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      UserAdapter.creditsAdapter.decode(cursor.getLong(4)!!),
      UserAdapter.playSpeedAdapter.decode(cursor.getDouble(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      UserAdapter.lockScreenControlAdapter.decode(cursor.getLong(9)!!),
      cursor.getLong(10),
      UserAdapter.lastLibrarySortAdapter.decode(cursor.getLong(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getString(14)?.let { UserAdapter.runtimeFilterAdapter.decode(it) },
      UserAdapter.progressFilterAdapter.decode(cursor.getLong(15)!!),
      UserAdapter.storageFilterAdapter.decode(cursor.getLong(16)!!),
      cursor.getBoolean(17)!!,
      cursor.getBoolean(18)!!,
      cursor.getBoolean(19)!!
    )
  }

  /**
   * Builds a User from each row that getLoggedInUser returns, keeping the column order of the
   * generic overload.
   */
  public fun getLoggedInUser(): Query<User> = getLoggedInUser { id, userName, isLoggedIn,
      skipAmount, credits, playSpeed, cellDownloadsAllowed, askToSync, doubleTapPauseToBookmark,
      lockScreenControl, activeBookId, lastLibrarySort, isLibrarySortAsc, isBookmarkCreatedAtSortAsc,
      runtimeFilter, progressFilters, storageFilters, autoDeleteBook, autoCompleteBook,
      automaticallyStartDownload ->
    User(
      id,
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
      progressFilters,
      storageFilters,
      autoDeleteBook,
      autoCompleteBook,
      automaticallyStartDownload
    )
  }

  /**
   * Wraps the same positional mapping in FindUserByUserNameQuery, so the given userName is kept
   * and bound again each time the query runs.
   */
  public fun <T : Any> findUserByUserName(userName: String, mapper: (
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
    progressFilters: ProgressFilters,
    storageFilters: StorageFilters,
    autoDeleteBook: Boolean,
    autoCompleteBook: Boolean,
    automaticallyStartDownload: Boolean,
  ) -> T): Query<T> = FindUserByUserNameQuery(userName) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3)!!,
      UserAdapter.creditsAdapter.decode(cursor.getLong(4)!!),
      UserAdapter.playSpeedAdapter.decode(cursor.getDouble(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      UserAdapter.lockScreenControlAdapter.decode(cursor.getLong(9)!!),
      cursor.getLong(10),
      UserAdapter.lastLibrarySortAdapter.decode(cursor.getLong(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getString(14)?.let { UserAdapter.runtimeFilterAdapter.decode(it) },
      UserAdapter.progressFilterAdapter.decode(cursor.getLong(15)!!),
      UserAdapter.storageFilterAdapter.decode(cursor.getLong(16)!!),
      cursor.getBoolean(17)!!,
      cursor.getBoolean(18)!!,
      cursor.getBoolean(19)!!
    )
  }

  /**
   * The parameter is named userName_ so that it does not shadow this method's userName argument.
   */
  public fun findUserByUserName(userName: String): Query<User> = findUserByUserName(userName) { id,
      userName_, isLoggedIn, skipAmount, credits, playSpeed, cellDownloadsAllowed, askToSync,
      doubleTapPauseToBookmark, lockScreenControl, activeBookId, lastLibrarySort, isLibrarySortAsc,
      isBookmarkCreatedAtSortAsc, runtimeFilter, progressFilters, storageFilters, autoDeleteBook,
      autoCompleteBook, automaticallyStartDownload ->
    User(
      id,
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
      progressFilters,
      storageFilters,
      autoDeleteBook,
      autoCompleteBook,
      automaticallyStartDownload
    )
  }

  /**
   * Sets isLoggedIn to 0 on every row that has it set. Afterwards getLoggedInUser returns no rows
   * until a later write sets the flag again.
   */
  public suspend fun logOutUser() {
    // The statement has 0 parameters, so no binder is passed. await suspends until the update
    // finishes, so listeners are only told after the change is in the table.
    driver.execute(2095988047, """UPDATE User SET isLoggedIn = 0 WHERE isLoggedIn = 1""", 0).await()
    // The same identifier as the statement is passed, and "User" is emitted, so the three read
    // queries, which listen on "User", are marked stale.
    notifyQueries(2095988047) { emit ->
      emit("User")
    }
  }

  /**
   * INSERT OR REPLACE means that if the new row conflicts with an existing one on a unique or
   * primary key, SQLite deletes the old row and then inserts this one. autoDeleteBook,
   * autoCompleteBook and automaticallyStartDownload are not in the column list. A new or replaced
   * row therefore gets whatever the table supplies for them, not the values the old row held.
   */
  public suspend fun insert(
    id: String?,
    userName: String?,
    isLoggedIn: Boolean,
    skipAmount: Long,
    credits: Int,
    playSpeed: Float,
    cellDownloadsAllowed: Boolean,
    askToSync: Boolean,
    doubleTapPauseToBookmark: Boolean,
    lockScreenControl: LockScreenControl?,
    activeBookId: Long?,
    lastLibrarySort: LibrarySort?,
    isLibrarySortAsc: Boolean,
    isBookmarkCreatedAtSortAsc: Boolean,
    runtimeFilter: RuntimeFilter?,
    storageFilter: StorageFilters?,
    progressFilter: ProgressFilters?,
  ) {
    // The 17 passed here must equal the number of ? placeholders. Bind indexes follow this INSERT
    // column list, not the SELECT * column order.
    driver.execute(1976390835, """
        |INSERT OR REPLACE INTO User (id, userName, isLoggedIn, skipAmount, credits, playSpeed, cellDownloadsAllowed, askToSync, doubleTapPauseToBookmark, lockScreenControl, activeBookId, lastLibrarySort, isLibrarySortAsc, isBookmarkCreatedAtSortAsc,runtimeFilter, storageFilter, progressFilter) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 17) {
      // A nullable argument that is null is bound as SQL NULL.
      bindString(0, id)
      bindString(1, userName)
      bindBoolean(2, isLoggedIn)
      bindLong(3, skipAmount)
      // credits goes from Int to the Long that is stored, and playSpeed from Float to Double. The
      // reads reverse this with decode on getLong(4) and getDouble(5).
      bindLong(4, UserAdapter.creditsAdapter.encode(credits))
      bindDouble(5, UserAdapter.playSpeedAdapter.encode(playSpeed))
      bindBoolean(6, cellDownloadsAllowed)
      bindBoolean(7, askToSync)
      bindBoolean(8, doubleTapPauseToBookmark)
      // Nullable domain values skip the adapter when null, because let only runs on a non-null
      // receiver, and the column is bound as NULL.
      bindLong(9, lockScreenControl?.let { UserAdapter.lockScreenControlAdapter.encode(it) })
      bindLong(10, activeBookId)
      bindLong(11, lastLibrarySort?.let { UserAdapter.lastLibrarySortAdapter.encode(it) })
      bindBoolean(12, isLibrarySortAsc)
      bindBoolean(13, isBookmarkCreatedAtSortAsc)
      // runtimeFilter is stored as text, which matches the getString(14) read.
      bindString(14, runtimeFilter?.let { UserAdapter.runtimeFilterAdapter.encode(it) })
      // storageFilter is bound at 15 because it comes before progressFilter in the INSERT list.
      // The SELECT * readers find progress filters at column 15 and storage filters at column 16.
      bindLong(15, storageFilter?.let { UserAdapter.storageFilterAdapter.encode(it) })
      bindLong(16, progressFilter?.let { UserAdapter.progressFilterAdapter.encode(it) })
    }.await()
    // Runs only after await returns, so listeners that query again see the inserted row.
    notifyQueries(1976390835) { emit ->
      emit("User")
    }
  }

  /**
   * A null activeBookId clears the column. A null id matches no row, because id = NULL is never
   * true in SQL, so the update then changes nothing.
   */
  public suspend fun updateActiveBook(activeBookId: Long?, id: String?) {
    driver.execute(389712434, """UPDATE User SET activeBookId = ? WHERE id = ?""", 2) {
      bindLong(0, activeBookId)
      bindString(1, id)
    }.await()
    notifyQueries(389712434) { emit ->
      emit("User")
    }
  }

  /**
   * Writes ten preference columns of the row matching id in one statement. userName, credits, the
   * login flag, the active book, the library sort and the filters are left as they are.
   */
  public suspend fun updatePrefrerences(
    skipAmount: Long,
    playSpeed: Float,
    cellDownloadsAllowed: Boolean,
    askToSync: Boolean,
    doubleTapPauseToBookmark: Boolean,
    lockScreenControl: LockScreenControl?,
    autoCompleteBook: Boolean,
    autoDeleteBook: Boolean,
    isBookmarkCreatedAtSortAsc: Boolean,
    automaticallyStartDownload: Boolean,
    id: String?,
  ) {
    // There are 11 placeholders: the ten SET values in order, then the WHERE id at index 10.
    driver.execute(72055631, """UPDATE User SET skipAmount = ?, playSpeed = ?, cellDownloadsAllowed = ?, askToSync = ?,  doubleTapPauseToBookmark = ?, lockScreenControl = ?, autoCompleteBook = ?, autoDeleteBook = ?, isBookmarkCreatedAtSortAsc = ?, automaticallyStartDownload = ? WHERE id = ?""",
        11) {
      bindLong(0, skipAmount)
      bindDouble(1, UserAdapter.playSpeedAdapter.encode(playSpeed))
      bindBoolean(2, cellDownloadsAllowed)
      bindBoolean(3, askToSync)
      bindBoolean(4, doubleTapPauseToBookmark)
      bindLong(5, lockScreenControl?.let { UserAdapter.lockScreenControlAdapter.encode(it) })
      bindBoolean(6, autoCompleteBook)
      bindBoolean(7, autoDeleteBook)
      bindBoolean(8, isBookmarkCreatedAtSortAsc)
      bindBoolean(9, automaticallyStartDownload)
      bindString(10, id)
    }.await()
    notifyQueries(72055631) { emit ->
      emit("User")
    }
  }

  /**
   * id is the new value and id_ is the current one. For example, updateUserId("b", "a") changes
   * the row whose id is "a" so that its id becomes "b".
   */
  public suspend fun updateUserId(id: String?, id_: String?) {
    driver.execute(-485718295, """UPDATE User SET id = ? WHERE id = ?""", 2) {
      bindString(0, id)
      bindString(1, id_)
    }.await()
    notifyQueries(-485718295) { emit ->
      emit("User")
    }
  }

  /**
   * Keeps id so that every time the query runs it binds the same value. Listening on "User" ties
   * it to every write's notifyQueries.
   */
  private inner class FindUserByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under "User" is what lets a notifyQueries call that emits "User" reach this
     * query's listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("User", listener = listener)
    }

    /**
     * This must use the same "User" key as addListener, or the listener stays registered.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("User", listener = listener)
    }

    /**
     * Each call runs a new SELECT with id bound at index 0. The number identifies the statement to
     * the driver, and the 1 is the placeholder count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(277945744, """SELECT * FROM User WHERE id = ?""", mapper, 1) {
      bindString(0, id)
    }

    /**
     * Gives the .sq file and the query label, which is easier to read than the default object
     * string when logging or debugging.
     */
    override fun toString(): String = "User.sq:findUserById"
  }

  /**
   * Same design as FindUserByIdQuery, but it keeps userName as the bound value.
   */
  private inner class FindUserByUserNameQuery<out T : Any>(
    public val userName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Uses the same "User" key as the other queries, so every write in this class makes it run
     * again.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("User", listener = listener)
    }

    /**
     * SQLite compares text with = byte by byte unless the column declares another collation, so a
     * userName differing only in letter case will not match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(551100843, """SELECT * FROM User WHERE userName = ?""", mapper, 1) {
      bindString(0, userName)
    }

    /**
     * Gives the .sq file and query label when the query is printed.
     */
    override fun toString(): String = "User.sq:findUserByUserName"
  }
}
