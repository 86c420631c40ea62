/*
 * Writes one book's values into a prepared insertBook statement. The constructor captures each
 * value together with bookQueries for its adapters, and invoke binds them by slot index,
 * converting typed values to their stored Long or String form. Nullable values are bound as null
 * when absent, and the adapted nullable ones are encoded only when present. Unlike the 29 columns
 * the cursor mappers read, only slots 0 to 26 are bound here, because no totalDurationToTrackPos
 * or downloadProgress value is taken.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime

// Binds the insertBook parameters to statement slots 0..26, encoding them with the Book adapters.
internal class InsertBookBinder(
  private val id: Long?,
  private val sku: String,
  private val bookId: String,
  private val title: String,
  private val subtitle: String,
  private val `bookQueries`: BookQueries,
  private val runtime: PlayTime,
  private val webUrl: String?,
  private val imageUrl: String,
  private val series: String,
  private val numberInSeries: Int?,
  private val provider: String,
  private val author: String,
  private val narrator: String,
  private val description: String,
  private val category: String,
  private val hasDrm: Boolean,
  private val isFinished: Boolean,
  private val purchaseDate: DateTime,
  private val sampleUrl: String?,
  private val releaseDate: DateTime?,
  private val resumeTrackId: String?,
  private val resumeTrackPos: PlayTime,
  private val resumeDate: DateTime?,
  private val abridgement: String,
  private val imprint: String,
  private val downloadState: DownloadState,
  private val userId: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // id is a Long? bound directly, so a null id reaches slot 0 as null.
    statement.bindLong(0, id)
    statement.bindString(1, sku)
    statement.bindString(2, bookId)
    statement.bindString(3, title)
    statement.bindString(4, subtitle)
    statement.bindLong(5, bookQueries.BookAdapter.runtimeAdapter.encode(runtime))
    statement.bindString(6, webUrl)
    statement.bindString(7, imageUrl)
    statement.bindString(8, series)
    // Encoding happens only for a non-null numberInSeries; a null binds null. This mirrors how
    // column 9 is decoded on read.
    statement.bindLong(9, numberInSeries?.let { minutes ->
      bookQueries.BookAdapter.numberInSeriesAdapter.encode(minutes)
    })
    statement.bindString(10, provider)
    statement.bindString(11, author)
    statement.bindString(12, narrator)
    statement.bindString(13, description)
    statement.bindString(14, category)
    statement.bindBoolean(15, hasDrm)
    statement.bindBoolean(16, isFinished)
    // purchaseDate is stored as the adapter's String encoding and read back by
    // purchaseDateAdapter.decode at column 17.
    statement.bindString(17, bookQueries.BookAdapter.purchaseDateAdapter.encode(purchaseDate))
    statement.bindString(18, sampleUrl)
    statement.bindString(19, releaseDate?.let { date ->
      bookQueries.BookAdapter.releaseDateAdapter.encode(date)
    })
    statement.bindString(20, resumeTrackId)
    // From slot 22 on, indexes are one lower than the cursor mappers' column indexes. For example,
    // resumeDate is bound at 22 but read at 23, because nothing is bound for
    // totalDurationToTrackPos. Adding a parameter here means shifting every later index.
    statement.bindLong(21,
        bookQueries.BookAdapter.resumeTrackPosAdapter.encode(resumeTrackPos))
    statement.bindString(22, resumeDate?.let { date ->
      bookQueries.BookAdapter.resumeDateAdapter.encode(date)
    })
    statement.bindString(23, abridgement)
    statement.bindString(24, imprint)
    // downloadState is encoded to a Long, and userId follows directly at 26, since
    // downloadProgress has no slot here.
    statement.bindLong(25, bookQueries.BookAdapter.downloadStateAdapter.encode(downloadState))
    statement.bindString(26, userId)
  }
}
