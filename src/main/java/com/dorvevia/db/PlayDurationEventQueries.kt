/*
 * Stores play-duration events in the PlayDurationEvent table and splits them into two groups by
 * whether the error column is null. The read methods return SQLDelight Query objects that map each
 * row by column position, decoding duration, createdAt and expiration through the adapters passed
 * to the constructor. Each write runs through the driver, waits for it to finish, then notifies
 * listeners on the PlayDurationEvent table so open queries re-run. An event is inserted without an
 * expiration; updateErrorValues is the only method here that sets one.
 */
package com.dorvevia.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import migrations.PlayDurationEvent

public class PlayDurationEventQueries(
  driver: SqlDriver,
  private val PlayDurationEventAdapter: PlayDurationEvent.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 8, so the column order in the table must match. Duration is
   * decoded from a long and createdAt from a string. A null expiration is passed to the mapper as
   * null without calling the adapter.
   */
  public fun <T : Any> getAllNonErrors(mapper: (
    id: Long,
    duration: TimeSpan,
    bookId: String,
    bookSku: String,
    appPlatform: String,
    appVersion: String,
    createdAt: DateTime,
    error: String?,
    expiration: DateTime?,
  ) -> T): Query<T> = Query(1245600558, arrayOf("PlayDurationEvent"), driver, "PlayDurationEvent.sq", "getAllNonErrors", "SELECT * FROM PlayDurationEvent WHERE error ISNULL") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      PlayDurationEventAdapter.durationAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      PlayDurationEventAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getString(8)?.let { PlayDurationEventAdapter.expirationAdapter.decode(it) }
    )
  }

  public fun getAllNonErrors(): Query<PlayDurationEvent> = getAllNonErrors { id, duration, bookId,
      bookSku, appPlatform, appVersion, createdAt, error, expiration ->
    PlayDurationEvent(
      id,
      duration,
      bookId,
      bookSku,
      appPlatform,
      appVersion,
      createdAt,
      error,
      expiration
    )
  }

  /**
   * Reads the same columns as getAllNonErrors, but error is non-null asserted and handed to the
   * mapper as String. This relies on the WHERE clause excluding null errors.
   */
  public fun <T : Any> getAllErrors(mapper: (
    id: Long,
    duration: TimeSpan,
    bookId: String,
    bookSku: String,
    appPlatform: String,
    appVersion: String,
    createdAt: DateTime,
    error: String,
    expiration: DateTime?,
  ) -> T): Query<T> = Query(475530389, arrayOf("PlayDurationEvent"), driver, "PlayDurationEvent.sq", "getAllErrors", "SELECT * FROM PlayDurationEvent WHERE error IS NOT NULL") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      PlayDurationEventAdapter.durationAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      PlayDurationEventAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      cursor.getString(8)?.let { PlayDurationEventAdapter.expirationAdapter.decode(it) }
    )
  }

  public fun getAllErrors(): Query<GetAllErrors> = getAllErrors { id, duration, bookId, bookSku,
      appPlatform, appVersion, createdAt, error, expiration ->
    GetAllErrors(
      id,
      duration,
      bookId,
      bookSku,
      appPlatform,
      appVersion,
      createdAt,
      error,
      expiration
    )
  }

  public suspend fun insert(
    id: Long?,
    duration: TimeSpan,
    bookId: String,
    bookSku: String,
    appPlatform: String,
    appVersion: String,
    createdAt: DateTime,
    error: String?,
  ) {
    // Expiration is not among the bound columns, so a new row gets the table's default for it.
    driver.execute(-778809128,
        """INSERT INTO PlayDurationEvent(id, duration, bookId, bookSku, appPlatform, appVersion, createdAt, error) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
        8) {
          bindLong(0, id)
          bindLong(1, PlayDurationEventAdapter.durationAdapter.encode(duration))
          bindString(2, bookId)
          bindString(3, bookSku)
          bindString(4, appPlatform)
          bindString(5, appVersion)
          bindString(6, PlayDurationEventAdapter.createdAtAdapter.encode(createdAt))
          bindString(7, error)
        }.await()
    // Listeners are notified only after the write has been awaited, so re-run queries see the new
    // row.
    notifyQueries(-778809128) { emit ->
      emit("PlayDurationEvent")
    }
  }

  public suspend fun removeAllNonErrors() {
    driver.execute(1618534970, """DELETE FROM PlayDurationEvent WHERE error ISNULL""", 0).await()
    notifyQueries(1618534970) { emit ->
      emit("PlayDurationEvent")
    }
  }

  public suspend fun removeNonErrorsWithIds(id: Collection<Long>) {
    // Builds one placeholder per id. For example, three ids give three placeholders inside the IN
    // list, bound by index 0 to 2.
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // cached statement fits every call.
    driver.execute(null,
        """DELETE FROM PlayDurationEvent WHERE error ISNULL AND id IN $idIndexes""",
        id.size) {
          id.forEachIndexed { index, id_ -> bindLong(index, id_) }
        }.await()
    notifyQueries(-1036573514) { emit ->
      emit("PlayDurationEvent")
    }
  }

  public suspend fun removeErrorEventsPassedDate() {
    // Compares the stored expiration text against the current UTC time in this format. Ordering is
    // therefore correct only when stored expirations use the same text layout.
    driver.execute(321171836,
        """DELETE FROM PlayDurationEvent WHERE error IS NOT NULL AND expiration <= strftime('%Y-%m-%dT%H:%M:%SZ', 'now')""",
        0).await()
    notifyQueries(321171836) { emit ->
      emit("PlayDurationEvent")
    }
  }

  public suspend fun updateErrorValues(
    error: String?,
    expiration: DateTime?,
    id: Long,
  ) {
    // The update matches only rows whose expiration is still null. The first call for an id sets
    // error and expiration, and later calls for that id change nothing.
    driver.execute(1999091010,
        """UPDATE PlayDurationEvent SET error = ?, expiration = ? WHERE id = ? AND expiration ISNULL""",
        3) {
          bindString(0, error)
          bindString(1, expiration?.let { PlayDurationEventAdapter.expirationAdapter.encode(it) })
          bindLong(2, id)
        }.await()
    notifyQueries(1999091010) { emit ->
      emit("PlayDurationEvent")
    }
  }
}
