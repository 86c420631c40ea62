/*
 * Binds the query's user id to slot 0, the statement's sole parameter.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetAllBooksByUserIdBinder(private val query: BookQueries.GetAllBooksByUserIdQuery<*>) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.userId)
  }
}
