/*
 * Maps one cursor row of the PendingOrder select-all query to a caller-chosen T by reading nine
 * columns by index and passing them to the mapper lambda.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlCursor
import com.soywiz.klock.DateTime

internal class PendingOrderSelectAllCursorMapper<T : Any>(
    private val mapper: (
        id: Long,
        userId: String,
        bookSku: String,
        orderId: String,
        bookTitle: String,
        price: String,
        purchaseToken: String,
        purchaseTime: DateTime?,
        iapSku: String,
    ) -> T,
    private val queries: PendingOrderQueries,
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        // Every column except 7 is asserted non-null, so a null there throws.
        return mapper.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7)?.let {
                // Only a non-null stored string is decoded through the adapter held by queries.
                queries.PendingOrderAdapter.purchaseTimeAdapter.decode(it)
            },
            cursor.getString(8)!!,
        )
    }
}
