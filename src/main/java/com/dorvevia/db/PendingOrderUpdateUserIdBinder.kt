/*
 * Binds the two constructor strings to a prepared statement, userId at index 0 and userId_ at 1.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

internal class PendingOrderUpdateUserIdBinder(
    private val userId: String,
    private val userId_: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(stmt: SqlPreparedStatement) {
        stmt.bindString(0, userId)
        stmt.bindString(1, userId_)
    }
}
