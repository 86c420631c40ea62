/*
 * Runs the SQL for pending store orders through SQLDelight. There are two observable selects,
 * keyed by order id or by user id, plus an insert, a delete by purchase token and a move of rows
 * from one user to another. Every write awaits its statement before it notifies, so listeners
 * re-run against the finished change. Both select queries listen on the whole table.
 */
package com.dorvevia.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.soywiz.klock.DateTime

import migrations.PendingOrder

/**
 * Rows are read in SELECT * order by PendingOrderSelectAllCursorMapper. Each write notifies the
 * PendingOrder table so registered queries re-run.
 */
class PendingOrderQueries(
  driver: SqlDriver,
  internal val PendingOrderAdapter: PendingOrder.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Returns a query object that runs only when executed or observed; the shared mapper reads the
   * columns by their SELECT * position.
   */
  fun select(orderId: String): Query<PendingOrder> =
      SelectQuery(orderId, PendingOrderSelectAllCursorMapper(PendingOrderSelectAllRowFactory, this))

  /**
   * Holds all the orders stored under this user; the SQL adds no ORDER BY, so the order of rows is
   * not fixed.
   */
  fun selectAll(userId: String): Query<PendingOrder> =
      SelectAllQuery(userId, PendingOrderSelectAllCursorMapper(PendingOrderSelectAllRowFactory, this))

  /**
   * last_insert_rowid() belongs to the connection, so read it in the same transaction as insert.
   */
  fun lastInsertedId(): ExecutableQuery<Long> = Query(-1716350402, driver, "PendingOrder.sq",
      "lastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  suspend fun insert(
    userId: String,
    bookSku: String,
    orderId: String,
    bookTitle: String,
    price: String,
    purchaseToken: String,
    purchaseTime: DateTime?,
    iapSku: String,
  ) {
    // The number identifies this prepared statement so the driver can cache it; notifyQueries
    // below is given the same number.
    driver.execute(1302367581,
        """INSERT INTO PendingOrder(userId, bookSku, orderId, bookTitle, price, purchaseToken, purchaseTime, iapSku) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
        8) {
          bindString(0, userId)
          bindString(1, bookSku)
          bindString(2, orderId)
          bindString(3, bookTitle)
          bindString(4, price)
          bindString(5, purchaseToken)
          // A null purchaseTime binds SQL NULL and skips the adapter, so encode is only ever
          // called with a real time.
          bindString(6, purchaseTime?.let { PendingOrderAdapter.purchaseTimeAdapter.encode(it) })
          bindString(7, iapSku)
        }.await()
    // Runs after await, so any query it re-runs already sees the new row.
    notifyQueries(1302367581, PendingOrderTableEmitter)
  }

  /**
   * Removes the order that holds this purchase token.
   */
  suspend fun delete(purchaseToken: String) {
    driver.execute(1168101039, """DELETE FROM PendingOrder WHERE purchaseToken = ?""", 1) {
          bindString(0, purchaseToken)
        }.await()
    notifyQueries(1168101039, PendingOrderTableEmitter)
  }

  /**
   * userId is the new value and userId_ the old one. Every row under userId_ moves to userId.
   */
  suspend fun updatePendingOrderUserId(userId: String, userId_: String) {
    // The SQL takes the new id first and the old one second, which matches the order of the
    // arguments here.
    driver.execute(-1534429434, """UPDATE PendingOrder SET userId = ? WHERE userId = ?""", 2,
        PendingOrderUpdateUserIdBinder(userId, userId_)).await()
    notifyQueries(-1534429434, PendingOrderTableEmitter)
  }

  private inner class SelectQuery<out T : Any>(
    val orderId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening is table-wide, so a write to any other order also re-runs this lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("PendingOrder", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PendingOrder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1488911069, """SELECT * FROM PendingOrder WHERE orderId = ?""",
        mapper, 1) {
          bindString(0, orderId)
        }

    override fun toString(): String = "PendingOrder.sq:select"
  }

  /**
   * Filters by user. After updatePendingOrderUserId("b", "a"), this query for "a" returns no rows
   * and the query for "b" returns the moved orders.
   */
  private inner class SelectAllQuery<out T : Any>(
    val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PendingOrder", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PendingOrder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1281473806, """SELECT * FROM PendingOrder WHERE userId = ?""",
        mapper, 1) {
          bindString(0, userId)
        }

    override fun toString(): String = "PendingOrder.sq:selectAll"
  }
}
