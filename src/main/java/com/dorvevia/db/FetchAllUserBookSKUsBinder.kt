/*
 * Binds the query's user id to slot 0, the statement's only parameter.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class FetchAllUserBookSKUsBinder(private val query: BookQueries.FetchAllUserBookSKUsQuery<*>) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.userId)
  }
}
