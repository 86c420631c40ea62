/*
 * Binds the query's user id to slot 0, the statement's only parameter.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class SeriesNamesBinder(private val query: BookQueries.SeriesNamesQuery<*>) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.userId)
  }
}
