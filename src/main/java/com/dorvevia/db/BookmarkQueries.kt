package com.dorvevia.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTimeTz

import migrations.Bookmark

/**
 * Each write calls notifyQueries with the Bookmark table so registered queries re-run.
 */
class BookmarkQueries(
  driver: SqlDriver,
  private val BookmarkAdapter: Bookmark.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * sortAsc is a SQL boolean: 1 lists the bookmarks by date oldest first, 0 newest first.
   */
  fun getAllByBookId(bookId: Long, sortAsc: Long): Query<Bookmark> =
      GetAllByBookIdQuery(bookId, sortAsc) { cursor ->
    Bookmark(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      BookmarkAdapter.positionAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      BookmarkAdapter.dateAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * last_insert_rowid() belongs to the connection, so read it in the same transaction as insert.
   */
  fun lastInsertedId(): ExecutableQuery<Long> = Query(-1063435926, driver, "Bookmark.sq",
      "lastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null id is left for SQLite to assign; a known id replaces the row stored under it.
   */
  suspend fun insert(
    id: Long?,
    trackId: String,
    position: PlayTime,
    trackName: String,
    date: DateTimeTz,
    note: String,
    bookId: Long,
  ) {
    driver.execute(-1914539180,
        """INSERT OR REPLACE INTO Bookmark(id, trackId, position, trackName, date, note, bookId) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
          bindLong(0, id)
          bindString(1, trackId)
          bindLong(2, BookmarkAdapter.positionAdapter.encode(position))
          bindString(3, trackName)
          bindString(4, BookmarkAdapter.dateAdapter.encode(date))
          bindString(5, note)
          bindLong(6, bookId)
        }.await()
    notifyQueries(-1914539180) { emit ->
      emit("Bookmark")
    }
  }

  suspend fun updateNote(note: String, id: Long) {
    driver.execute(1411591330, """UPDATE Bookmark SET note = ? WHERE id = ?""", 2) {
          bindString(0, note)
          bindLong(1, id)
        }.await()
    notifyQueries(1411591330) { emit ->
      emit("Bookmark")
    }
  }

  suspend fun delete(id: Collection<Long>) {
    // The IN list changes size with each call, so the statement gets no cache identifier.
    driver.execute(null, """DELETE FROM Bookmark WHERE id IN ${createArguments(count = id.size)}""",
        id.size) {
          id.forEachIndexed { index, id_ ->
            bindLong(index, id_)
          }
        }.await()
    notifyQueries(-1247405744) { emit ->
      emit("Bookmark")
    }
  }

  private inner class GetAllByBookIdQuery<out T : Any>(
    val bookId: Long,
    val sortAsc: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Bookmark", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Bookmark", listener = listener)
    }

    // With sortAsc = 0 the first key is NULL for every row, so the date DESC key decides.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-427183105,
        """SELECT * FROM Bookmark WHERE bookId = ? ORDER BY CASE WHEN ? = 1 THEN date END ASC, date DESC""",
        mapper, 2) {
          bindLong(0, bookId)
          bindLong(1, sortAsc)
        }

    override fun toString(): String = "Bookmark.sq:getAllByBookId"
  }
}
