/*
 * Builds a Book from 29 positional values, casting each one to the matching Book parameter type.
 * As an arity-29 FunctionN it can serve as the mapper that AscendingCursorMapper calls. A value of
 * the wrong type throws ClassCastException.
 */
package com.dorvevia.db

import kotlin.jvm.functions.FunctionN

import migrations.Book

private object BookRowFactory : FunctionN<Book> {
  /**
   * The arity reports the same count that invoke enforces.
   */
  override val arity: Int = 29

  override fun invoke(vararg values: Any?): Book {
    // Any other count is rejected before indexing, so a short array cannot throw
    // ArrayIndexOutOfBounds midway.
    if (values.size != 29) throw IllegalArgumentException("Expected 29 arguments")
    // Indexes 0 and 27 accept any Number and convert it with toLong and toInt, so Int or Long
    // inputs both work there.
    return Book(
       (values[0] as Number).toLong(),
       values[1] as String,
       values[2] as String,
       values[3] as String,
       values[4] as String,
       values[5] as com.dorvevia.networking.data.datatypes.PlayTime,
       values[6] as String?,
       values[7] as String,
       values[8] as String,
       (values[9] as Int?),
       values[10] as String,
       values[11] as String,
       values[12] as String,
       values[13] as String,
       values[14] as String,
       values[15] as Boolean,
       values[16] as Boolean,
       values[17] as com.soywiz.klock.DateTime,
       values[18] as String?,
       values[19] as com.soywiz.klock.DateTime?,
       values[20] as String?,
       values[21] as com.dorvevia.networking.data.datatypes.PlayTime,
       values[22] as com.dorvevia.networking.data.datatypes.PlayTime,
       values[23] as com.soywiz.klock.DateTime?,
       values[24] as String,
       values[25] as String,
       values[26] as com.dorvevia.domain.book.model.DownloadState,
       (values[27] as Number).toInt(),
       values[28] as String
    )
  }
}
