/*
 * Maps one row of a SqlCursor to a result by reading 29 columns by index and passing them
 * positionally to a FunctionN mapper. Typed columns are decoded through the BookAdapter of the
 * given BookQueries. Nullable columns are decoded only when present, via let. Every other column
 * uses !!, so a null there throws NullPointerException.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN

private class AscendingCursorMapper(private val mapper: FunctionN<Any>, private val queries: BookQueries) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // Argument order must match the mapper's parameters. For example, BookRowFactory expects index
    // 5 as a PlayTime, which is why column 5 goes through runtimeAdapter.
    return mapper.invoke(
       cursor.getLong(0)!!,
       cursor.getString(1)!!,
       cursor.getString(2)!!,
       cursor.getString(3)!!,
       cursor.getString(4)!!,
       queries.BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
       cursor.getString(6),
       cursor.getString(7)!!,
       cursor.getString(8)!!,
       cursor.getLong(9)?.let { queries.BookAdapter.numberInSeriesAdapter.decode(it) },
       cursor.getString(10)!!,
       cursor.getString(11)!!,
       cursor.getString(12)!!,
       cursor.getString(13)!!,
       cursor.getString(14)!!,
       cursor.getBoolean(15)!!,
       cursor.getBoolean(16)!!,
       queries.BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
       cursor.getString(18),
       cursor.getString(19)?.let { queries.BookAdapter.releaseDateAdapter.decode(it) },
       cursor.getString(20),
       queries.BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
       queries.BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
       cursor.getString(23)?.let { queries.BookAdapter.resumeDateAdapter.decode(it) },
       cursor.getString(24)!!,
       cursor.getString(25)!!,
       queries.BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
       queries.BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
       cursor.getString(28)!!
    )
  }
}
