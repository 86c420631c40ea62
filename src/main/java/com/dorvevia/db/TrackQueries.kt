/*
 * Reads and writes rows of the Track table through a SQLDelight SqlDriver, turning cursor columns
 * into Track values or caller-mapped results. Reads return Query objects that re-run when the
 * driver signals a change to the tables they watch. Every write first awaits the driver statement,
 * then calls notifyQueries with the "Track" table, so listeners on that table refresh only after
 * the change has been applied. TrackAdapter is shared by reads and writes to convert sortOrder and
 * runtime to and from the Long stored in their columns.
 */
package com.dorvevia.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.dorvevia.networking.data.datatypes.PlayTime

import migrations.Track

public class TrackQueries(
  driver: SqlDriver,
  private val TrackAdapter: Track.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 9 follow the column order returned by SELECT * on Track; each column
   * except license (index 7) is forced non-null with !!, so a NULL there throws during mapping.
   */
  public fun <T : Any> getAllForBook(bookId: Long, mapper: (
    id: String,
    name: String,
    md5: String,
    label: String,
    sortOrder: Int,
    runtime: PlayTime,
    size: Long,
    license: String?,
    isDownloaded: Boolean,
    bookId: Long,
  ) -> T): Query<T> = GetAllForBookQuery(bookId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      TrackAdapter.sortOrderAdapter.decode(cursor.getLong(4)!!),
      TrackAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getBoolean(8)!!,
      cursor.getLong(9)!!
    )
  }

  /**
   * The lambda parameter is named bookId_ so it does not shadow the bookId argument; each column
   * is passed unchanged into the Track constructor.
   */
  public fun getAllForBook(bookId: Long): Query<Track> = getAllForBook(bookId) { id, name, md5,
      label, sortOrder, runtime, size, license, isDownloaded, bookId_ ->
    Track(
      id,
      name,
      md5,
      label,
      sortOrder,
      runtime,
      size,
      license,
      isDownloaded,
      bookId_
    )
  }

  /**
   * Here bookId is a String matched against Book.bookId together with userId, while each returned
   * row carries the Long Track.bookId.
   */
  public fun <T : Any> getAllForBookByBookId(
    bookId: String,
    userId: String,
    mapper: (
      id: String,
      name: String,
      md5: String,
      label: String,
      sortOrder: Int,
      runtime: PlayTime,
      size: Long,
      license: String?,
      isDownloaded: Boolean,
      bookId: Long,
    ) -> T
  ): Query<T> = GetAllForBookByBookIdQuery(bookId, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      TrackAdapter.sortOrderAdapter.decode(cursor.getLong(4)!!),
      TrackAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getBoolean(8)!!,
      cursor.getLong(9)!!
    )
  }

  public fun getAllForBookByBookId(bookId: String, userId: String): Query<Track> =
      getAllForBookByBookId(bookId, userId) { id, name, md5, label, sortOrder, runtime, size,
      license, isDownloaded, bookId_ ->
    Track(
      id,
      name,
      md5,
      label,
      sortOrder,
      runtime,
      size,
      license,
      isDownloaded,
      bookId_
    )
  }

  /**
   * last_insert_rowid() reports the rowid from the most recent insert on the same database
   * connection, so it is meaningful only right after insert.
   */
  public fun lastInsertedId(): ExecutableQuery<Long> = Query(-1105923167, driver, "Track.sq",
      "lastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  public suspend fun insert(
    id: String,
    name: String,
    md5: String,
    label: String?,
    sortOrder: Int,
    runtime: PlayTime,
    size: Long,
    license: String?,
    isDownloaded: Boolean,
    bookId: Long,
  ): Unit {
    // INSERT OR REPLACE means a row with a clashing id is deleted and written again, so insert
    // also works as an upsert.
    driver.execute(943618769, "INSERT OR REPLACE INTO Track (id, name, md5, label, sortOrder, runtime, size, license, isDownloaded, bookId) VALUES (?, ?, ?, ?, ?,  ?, ?, ?, ?, ?)", 10) {
          bindString(0, id)
          bindString(1, name)
          bindString(2, md5)
          bindString(3, label)
          bindLong(4, TrackAdapter.sortOrderAdapter.encode(sortOrder))
          bindLong(5, TrackAdapter.runtimeAdapter.encode(runtime))
          bindLong(6, size)
          bindString(7, license)
          bindBoolean(8, isDownloaded)
          bindLong(9, bookId)
        }.await()
    notifyQueries(943618769) { emit ->
      emit("Track")
    }
  }

  public suspend fun update(
    license: String?,
    isDownloaded: Boolean,
    id: String,
  ): Unit {
    // Only license and isDownloaded change; a missing id matches no rows and raises no error.
    driver.execute(1288564961, "UPDATE Track SET license = ?, isDownloaded = ? WHERE id = ?", 3) {
          bindString(0, license)
          bindBoolean(1, isDownloaded)
          bindString(2, id)
        }.await()
    notifyQueries(1288564961) { emit ->
      emit("Track")
    }
  }

  public suspend fun updateDownloadState(isDownloaded: Boolean,
      id: Collection<String>): Unit {
    // createArguments builds the placeholder list for the IN clause, for example "(?, ?, ?)" when
    // count is 3.
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the number of ids. For ids ["a",
    // "b"], isDownloaded binds at 0, "a" at 1 and "b" at 2, so three arguments in total.
    driver.execute(null, "UPDATE Track SET isDownloaded = ? WHERE id IN $idIndexes", id.size + 1) {
          bindBoolean(0, isDownloaded)
          id.forEachIndexed { index, id_ ->
            bindString(index + 1, id_)
          }
        }.await()
    notifyQueries(1243780488) { emit ->
      emit("Track")
    }
  }

  public suspend fun setAllForBookToNotDownloaded(bookId: Long): Unit {
    // The value 0 is written directly in the SQL, so every track of the book is marked not
    // downloaded.
    driver.execute(-571867964, "UPDATE Track SET isDownloaded = 0 WHERE bookId = ?", 1) {
          bindLong(0, bookId)
        }.await()
    notifyQueries(-571867964) { emit ->
      emit("Track")
    }
  }

  public suspend fun deleteAllForBook(bookId: Long): Unit {
    driver.execute(1212672148, "DELETE FROM Track WHERE bookId = ?", 1) {
      bindLong(0, bookId)
    }.await()
    notifyQueries(1212672148) { emit ->
      emit("Track")
    }
  }

  /**
   * Listens only on Track, which is the only table this query reads.
   */
  private inner class GetAllForBookQuery<out T : Any>(
    public val bookId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Track", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Track", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1587944271, """
    |SELECT * FROM Track WHERE bookId = ?
    |ORDER BY sortOrder ASC
    """.trimMargin(), mapper, 1) {
      // The single placeholder takes bookId, and rows come back ordered by sortOrder.
      bindLong(0, bookId)
    }

    override fun toString(): String = "Track.sq:getAllForBook"
  }

  private inner class GetAllForBookByBookIdQuery<out T : Any>(
    public val bookId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both Track and Book because the subquery reads Book, so a Book change can alter
     * which tracks match.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Track", "Book", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Track", "Book", listener = listener)
    }

    /**
     * If no Book row matches the bookId and userId pair, the subquery yields NULL and the outer
     * query returns no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1857484406, """
    |SELECT * FROM Track WHERE bookId = (SELECT id FROM Book WHERE bookId = ? AND userId = ?)
    |ORDER BY sortOrder ASC
    """.trimMargin(), mapper, 2) {
      bindString(0, bookId)
      bindString(1, userId)
    }

    override fun toString(): String = "Track.sq:getAllForBookByBookId"
  }
}
