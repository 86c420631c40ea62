/*
 * Binds the query's numeric id to slot 0 as a long.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class FetchByIdBinder(private val query: BookQueries.FetchByIdQuery<*>) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, query.id)
  }
}
