/*
 * Provides the default mapper for getAllBooksByUserId rows, shaped to fit the mapper parameter of
 * GetAllBooksByUserIdCursorMapper. It takes the 29 already decoded values and returns a Book.
 */
package com.dorvevia.db

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime

import migrations.Book

/**
 * Each argument goes unchanged to the Book constructor in the same position, so this parameter
 * list, the cursor's column order and Book's constructor order must agree. The compiler catches
 * type mismatches but not two swapped values of the same type, such as two Strings or two PlayTime
 * values.
 */
internal val GetAllBooksByUserIdRowMapper: (
  id: Long,
  sku: String,
  bookId: String,
  title: String,
  subtitle: String,
  runtime: PlayTime,
  webUrl: String?,
  imageUrl: String,
  series: String,
  numberInSeries: Int?,
  provider: String,
  author: String,
  narrator: String,
  description: String,
  category: String,
  hasDrm: Boolean,
  isFinished: Boolean,
  purchaseDate: DateTime,
  sampleUrl: String?,
  releaseDate: DateTime?,
  resumeTrackId: String?,
  resumeTrackPos: PlayTime,
  totalDurationToTrackPos: PlayTime,
  resumeDate: DateTime?,
  abridgement: String,
  imprint: String,
  downloadState: DownloadState,
  downloadProgress: Int,
  userId: String
) -> Book = { id, sku, bookId, title, subtitle, runtime, webUrl, imageUrl, series, numberInSeries,
    provider, author, narrator, description, category, hasDrm, isFinished, purchaseDate, sampleUrl,
    releaseDate, resumeTrackId, resumeTrackPos, totalDurationToTrackPos, resumeDate, abridgement,
    imprint, downloadState, downloadProgress, userId ->
  Book(
    id, sku, bookId, title, subtitle, runtime, webUrl, imageUrl, series, numberInSeries, provider,
    author, narrator, description, category, hasDrm, isFinished, purchaseDate, sampleUrl,
    releaseDate, resumeTrackId, resumeTrackPos, totalDurationToTrackPos, resumeDate, abridgement,
    imprint, downloadState, downloadProgress, userId
  )
}
