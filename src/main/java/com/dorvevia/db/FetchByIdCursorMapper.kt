/*
 * Turns one fetchById cursor row into a Book. invoke reads each column by zero-based index, runs
 * the typed columns through the adapters held by bookQueries, and passes the 29 results
 * positionally to the injected mapper, so column N always feeds the mapper's (N+1)th parameter.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlCursor

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime

import migrations.Book

// Reads the 29 columns of a fetchById row, decodes them with the Book adapters and hands them to the mapper.
internal class FetchByIdCursorMapper(
  private val `mapper`: (Long, String, String, String, String, PlayTime, String?, String, String,
      Int?, String, String, String, String, String, Boolean, Boolean, DateTime, String?, DateTime?,
      String?, PlayTime, PlayTime, DateTime?, String, String, DownloadState, Int, String) -> Book,
  private val `bookQueries`: BookQueries
) : (SqlCursor) -> Book {
  /**
   * Columns 6, 9, 18, 19, 20 and 23 may be NULL: they are passed on as null, or decoded only
   * inside let when a value is present. Every other column is forced with !!, so a NULL there
   * fails with a NullPointerException. For example, a NULL at column 9 gives a null
   * numberInSeries, while a stored value goes through numberInSeriesAdapter.
   */
  override fun invoke(cursor: SqlCursor): Book = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    bookQueries.BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
    cursor.getString(6),
    cursor.getString(7)!!,
    cursor.getString(8)!!,
    cursor.getLong(9)?.let { minutes ->
      bookQueries.BookAdapter.numberInSeriesAdapter.decode(minutes)
    },
    cursor.getString(10)!!,
    cursor.getString(11)!!,
    cursor.getString(12)!!,
    cursor.getString(13)!!,
    cursor.getString(14)!!,
    cursor.getBoolean(15)!!,
    cursor.getBoolean(16)!!,
    bookQueries.BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
    cursor.getString(18),
    cursor.getString(19)?.let { date -> bookQueries.BookAdapter.releaseDateAdapter.decode(date) },
    cursor.getString(20),
    bookQueries.BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
    bookQueries.BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
    cursor.getString(23)?.let { date -> bookQueries.BookAdapter.resumeDateAdapter.decode(date) },
    cursor.getString(24)!!,
    cursor.getString(25)!!,
    bookQueries.BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
    bookQueries.BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
    cursor.getString(28)!!
  )
}
