/*
 * Binds the SKU to slot 0 and the user id to slot 1, matching the placeholder order.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class FetchByBookSKUBinder(private val query: BookQueries.FetchByBookSKUQuery<*>) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.sku)
    statement.bindString(1, query.userId)
  }
}
