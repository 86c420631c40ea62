/*
 * Runs SQL statements on the MessageEvent table through a SqlDriver: one select by message name
 * and user, one insert and two updates. Event dates are stored as text through the adapter's
 * eventDateAdapter, encoded on write and decoded on read. Each write awaits the driver, then
 * notifies listeners registered under the "MessageEvent" key. SelectQuery registers under that
 * key, so live selects re-run after every change.
 */
package com.dorvevia.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.soywiz.klock.DateTime

import migrations.MessageEvent

class MessageEventQueries(
  driver: SqlDriver,
  private val MessageEventAdapter: MessageEvent.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * The mapper receives columns in SELECT * order (id, messageName, count, userId, eventDate);
   * every getter is forced non-null with !!, so a NULL column throws.
   */
  fun <T : Any> select(
    messageName: String,
    userId: String,
    mapper: (
      id: Long,
      messageName: String,
      count: Long,
      userId: String,
      eventDate: DateTime
    ) -> T
  ): Query<T> = SelectQuery(messageName, userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      MessageEventAdapter.eventDateAdapter.decode(cursor.getString(4)!!)
    )
  }

  fun select(messageName: String, userId: String): Query<MessageEvent> = select(messageName,
      userId) { id, messageName_, count, userId_, eventDate ->
    MessageEvent(
      id,
      messageName_,
      count,
      userId_,
      eventDate
    )
  }

  suspend fun insert(
    messageName: String,
    count: Long,
    userId: String,
    eventDate: DateTime,
  ) {
    // The integer identifies the statement to the driver, and notifyQueries below passes the same
    // one.
    driver.execute(2022399163,
        """INSERT INTO MessageEvent(messageName, count, userId, eventDate) VALUES(?,?,?,?)""", 4) {
          bindString(0, messageName)
          bindLong(1, count)
          bindString(2, userId)
          // The date is encoded to text before binding, which matches the decode in select.
          bindString(3, MessageEventAdapter.eventDateAdapter.encode(eventDate))
        }.await()
    notifyQueries(2022399163) { emit ->
      emit("MessageEvent")
    }
  }

  /**
   * Overwrites count and eventDate of the row with this id; if no row has that id, nothing
   * changes.
   */
  suspend fun update(
    count: Long,
    eventDate: DateTime,
    id: Long,
  ) {
    driver.execute(-1927621941,
        """UPDATE MessageEvent SET count = ?, eventDate = ? WHERE id = ?""", 3) {
          bindLong(0, count)
          bindString(1, MessageEventAdapter.eventDateAdapter.encode(eventDate))
          bindLong(2, id)
        }.await()
    notifyQueries(-1927621941) { emit ->
      emit("MessageEvent")
    }
  }

  /**
   * Moves every row from one user id to another: the first argument is the new id, and userId_ is
   * the old id matched in WHERE.
   */
  suspend fun updateMessageEventUserId(
    userId: String,
    userId_: String,
  ) {
    driver.execute(-1143181020, """UPDATE MessageEvent SET userId = ? WHERE userId = ?""", 2) {
          bindString(0, userId)
          bindString(1, userId_)
        }.await()
    notifyQueries(-1143181020) { emit ->
      emit("MessageEvent")
    }
  }

  private inner class SelectQuery<out T : Any>(
    val messageName: String,
    val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the MessageEvent key, so each write in this class wakes the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("MessageEvent", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MessageEvent", listener = listener)
    }

    /**
     * Binds the stored messageName and userId to the two placeholders on each execution.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1994797314,
        """SELECT * FROM MessageEvent WHERE messageName = ? AND userId = ?""", mapper, 2) {
          bindString(0, messageName)
          bindString(1, userId)
        }

    override fun toString(): String = "MessageEvent.sq:select"
  }
}
