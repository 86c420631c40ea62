/*
 * Reads rows of the Book table into caller-chosen types and writes changes to that table through a
 * SqlDriver. Each read method wraps its SQL in an inner Query subclass. That subclass keeps the
 * arguments, binds them each time the query executes and registers listeners on the "Book" table.
 * Each write method runs one statement, awaits the driver's result and then calls notifyQueries
 * with "Book", which prompts those listening queries to re-run. Custom column types such as
 * PlayTime, DateTime and DownloadState pass through the adapters held in BookAdapter: they are
 * encoded when bound and decoded when a row is read. Every read apart from fetchAllUserBookSKUs,
 * seriesNames and lastInsertedId decodes the same 29-column row, and each of those reads has an
 * overload that builds Book directly.
 */
package com.dorvevia.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime
import migrations.Book

/**
 * Extends SuspendingTransacterImpl, so every write suspends until the driver's result is awaited
 * and can run inside a suspending transaction. BookAdapter supplies the adapters used to bind and
 * decode the PlayTime, DateTime and DownloadState columns and the Int columns numberInSeries and
 * downloadProgress.
 */
public class BookQueries(
  driver: SqlDriver,
  internal val BookAdapter: Book.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Returns one SKU string per Book row of the given user, in no order the SQL fixes. The !! makes
   * a NULL sku throw when that row is mapped.
   */
  public fun fetchAllUserBookSKUs(userId: String): Query<String> = FetchAllUserBookSKUsQuery(userId)
    { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Cursor indices 0..28 follow the column order of the table because the query is SELECT *.
   * Adding or reordering a column shifts every index, and the same mapping is repeated in the four
   * other row mappers. numberInSeries is narrowed by its adapter, which keeps only the low 32 bits
   * of the stored value.
   */
  public fun <T : Any> fetchById(id: Long, mapper: (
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
    userId: String,
  ) -> T): Query<T> = FetchByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)?.let { BookAdapter.numberInSeriesAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
      cursor.getString(18),
      cursor.getString(19)?.let { BookAdapter.releaseDateAdapter.decode(it) },
      cursor.getString(20),
      BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
      BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
      cursor.getString(23)?.let { BookAdapter.resumeDateAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
      BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
      cursor.getString(28)!!,
    )
  }

  /**
   * Runs the same query as the generic overload, with Book's constructor as the mapper. The
   * arguments are passed by position, so if two columns of the same type were swapped in Book's
   * parameter list the code would still compile but the values would be misplaced.
   */
  public fun fetchById(id: Long): Query<Book> = fetchById(id, ::Book)

  /**
   * Finds a row by sku and userId together, so the lookup only sees that user's rows. The row
   * decoding matches fetchById index for index.
   */
  public fun <T : Any> fetchByBookSKU(
    sku: String,
    userId: String,
    mapper: (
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
      userId: String,
    ) -> T,
  ): Query<T> = FetchByBookSKUQuery(sku, userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)?.let { BookAdapter.numberInSeriesAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
      cursor.getString(18),
      cursor.getString(19)?.let { BookAdapter.releaseDateAdapter.decode(it) },
      cursor.getString(20),
      BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
      BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
      cursor.getString(23)?.let { BookAdapter.resumeDateAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
      BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
      cursor.getString(28)!!,
    )
  }

  /**
   * Passes Book's constructor as the mapper, so each row comes back as a Book.
   */
  public fun fetchByBookSKU(sku: String, userId: String): Query<Book> = fetchByBookSKU(sku,
      userId, ::Book)

  /**
   * Returns every row of one user with no ORDER BY, so the row order is whatever SQLite produces.
   * Use the filtered fetches when a stable order matters.
   */
  public fun <T : Any> getAllBooksByUserId(userId: String, mapper: (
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
    userId: String,
  ) -> T): Query<T> = GetAllBooksByUserIdQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)?.let { BookAdapter.numberInSeriesAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
      cursor.getString(18),
      cursor.getString(19)?.let { BookAdapter.releaseDateAdapter.decode(it) },
      cursor.getString(20),
      BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
      BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
      cursor.getString(23)?.let { BookAdapter.resumeDateAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
      BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
      cursor.getString(28)!!,
    )
  }

  /**
   * Passes Book's constructor as the mapper for the per-user listing.
   */
  public fun getAllBooksByUserId(userId: String): Query<Book> = getAllBooksByUserId(userId, ::Book)

  /**
   * Rows with a NULL series are filtered out, so series is never null here. Grouping uses exact
   * string equality, so series names that differ only in case or spacing are counted separately.
   */
  public fun <T : Any> seriesNames(userId: String, mapper: (
    series: String,
    count: Long,
  ) -> T): Query<T> = SeriesNamesQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * Wraps each (series, count) pair in SeriesNames. An empty result means the user has no row with
   * a non-NULL series.
   */
  public fun seriesNames(userId: String): Query<SeriesNames> = seriesNames(userId, ::SeriesNames)

  /**
   * Reads last_insert_rowid(), which SQLite keeps per connection. The value matches insertBook's
   * row only when both run on the same connection with no other insert in between. As an
   * ExecutableQuery it registers no listener, so it never re-runs after writes.
   */
  public fun lastInsertedId(): ExecutableQuery<Long> = Query(-1300377823, driver, "Book.sq",
      "lastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the filtered library listing with the active book placed first and the remaining rows
   * sorted ascending by sortField. A null filter argument switches that filter off. The query
   * class below shows how each argument turns into SQL.
   */
  public fun <T : Any> fetchAllAscendingWithFilters(
    userId: String,
    downloadState: DownloadState?,
    seriesFilter: String?,
    notStartedFilter: Boolean,
    finishedFilter: Boolean?,
    runtimeFilterMin: PlayTime?,
    runtimeFilterHigh: PlayTime?,
    searchStr: String?,
    activeBookId: Long,
    sortField: String,
    mapper: (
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
      userId: String,
    ) -> T,
  ): Query<T> = FetchAllAscendingWithFiltersQuery(userId, downloadState, seriesFilter,
      notStartedFilter, finishedFilter, runtimeFilterMin, runtimeFilterHigh, searchStr, activeBookId,
      sortField) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)?.let { BookAdapter.numberInSeriesAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
      cursor.getString(18),
      cursor.getString(19)?.let { BookAdapter.releaseDateAdapter.decode(it) },
      cursor.getString(20),
      BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
      BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
      cursor.getString(23)?.let { BookAdapter.resumeDateAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
      BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
      cursor.getString(28)!!,
    )
  }

  /**
   * Same as the generic overload, with each row built as a Book.
   */
  public fun fetchAllAscendingWithFilters(
    userId: String,
    downloadState: DownloadState?,
    seriesFilter: String?,
    notStartedFilter: Boolean,
    finishedFilter: Boolean?,
    runtimeFilterMin: PlayTime?,
    runtimeFilterHigh: PlayTime?,
    searchStr: String?,
    activeBookId: Long,
    sortField: String,
  ): Query<Book> = fetchAllAscendingWithFilters(userId, downloadState, seriesFilter,
      notStartedFilter, finishedFilter, runtimeFilterMin, runtimeFilterHigh, searchStr, activeBookId,
      sortField, ::Book)

  /**
   * Uses the same filters and the same active-book placement as fetchAllAscendingWithFilters. Only
   * the direction of the sortField ordering is reversed, so the active book still comes first.
   */
  public fun <T : Any> fetchAllDescendingWithFilters(
    userId: String,
    downloadState: DownloadState?,
    seriesFilter: String?,
    notStartedFilter: Boolean,
    finishedFilter: Boolean?,
    runtimeFilterMin: PlayTime?,
    runtimeFilterHigh: PlayTime?,
    searchStr: String?,
    activeBookId: Long,
    sortField: String,
    mapper: (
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
      userId: String,
    ) -> T,
  ): Query<T> = FetchAllDescendingWithFiltersQuery(userId, downloadState, seriesFilter,
      notStartedFilter, finishedFilter, runtimeFilterMin, runtimeFilterHigh, searchStr, activeBookId,
      sortField) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      BookAdapter.runtimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)?.let { BookAdapter.numberInSeriesAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      BookAdapter.purchaseDateAdapter.decode(cursor.getString(17)!!),
      cursor.getString(18),
      cursor.getString(19)?.let { BookAdapter.releaseDateAdapter.decode(it) },
      cursor.getString(20),
      BookAdapter.resumeTrackPosAdapter.decode(cursor.getLong(21)!!),
      BookAdapter.totalDurationToTrackPosAdapter.decode(cursor.getLong(22)!!),
      cursor.getString(23)?.let { BookAdapter.resumeDateAdapter.decode(it) },
      cursor.getString(24)!!,
      cursor.getString(25)!!,
      BookAdapter.downloadStateAdapter.decode(cursor.getLong(26)!!),
      BookAdapter.downloadProgressAdapter.decode(cursor.getLong(27)!!),
      cursor.getString(28)!!,
    )
  }

  /**
   * Same as the generic overload, with each row built as a Book.
   */
  public fun fetchAllDescendingWithFilters(
    userId: String,
    downloadState: DownloadState?,
    seriesFilter: String?,
    notStartedFilter: Boolean,
    finishedFilter: Boolean?,
    runtimeFilterMin: PlayTime?,
    runtimeFilterHigh: PlayTime?,
    searchStr: String?,
    activeBookId: Long,
    sortField: String,
  ): Query<Book> = fetchAllDescendingWithFilters(userId, downloadState, seriesFilter,
      notStartedFilter, finishedFilter, runtimeFilterMin, runtimeFilterHigh, searchStr, activeBookId,
      sortField, ::Book)

  /**
   * Writes a full book row. Because of OR REPLACE, a row that conflicts on a PRIMARY KEY or UNIQUE
   * constraint is deleted and a new one is inserted, rather than being updated in place.
   */
  public suspend fun insertBook(
    id: Long?,
    sku: String,
    bookId: String,
    title: String,
    subtitle: String,
    runtime: PlayTime,
    webUrl: String?,
    imageUrl: String?,
    series: String?,
    numberInSeries: Int?,
    provider: String,
    author: String,
    narrator: String?,
    description: String?,
    category: String?,
    hasDrm: Boolean,
    isFinished: Boolean,
    purchaseDate: DateTime,
    sampleUrl: String?,
    releaseDate: DateTime?,
    resumeTrackId: String?,
    resumeTrackPos: PlayTime?,
    resumeDate: DateTime?,
    abridgement: String?,
    imprint: String,
    downloadState: DownloadState,
    userId: String,
  ) {
    // totalDurationToTrackPos and downloadProgress are not in the column list, so they take their
    // column defaults. This also holds when OR REPLACE overwrites a row that had other values for
    // them. The 27 placeholders and the 27 binds below must stay in the column list's order.
    driver.execute(-231410470, "INSERT OR REPLACE INTO Book (id, sku, bookId, title, subtitle, runtime, webUrl, imageUrl, series, numberInSeries, provider, author, narrator, description, category, hasDrm, isFinished, purchaseDate,  sampleUrl,  releaseDate,  resumeTrackId, resumeTrackPos, resumeDate,  abridgement, imprint, downloadState, userId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?)", 27) {
          // parameterIndex starts at 0 and advances once per bind, so each value lands on the
          // placeholder in the same position in the VALUES list.
          var parameterIndex = 0
          // A null id binds SQL NULL, so the key is whatever the database assigns for that column.
          bindLong(parameterIndex++, id)
          bindString(parameterIndex++, sku)
          bindString(parameterIndex++, bookId)
          bindString(parameterIndex++, title)
          bindString(parameterIndex++, subtitle)
          // PlayTime is stored as the Long from runtimeAdapter, and the same adapter decodes
          // column 5 on read, so the filter queries compare runtime in these encoded units.
          bindLong(parameterIndex++, BookAdapter.runtimeAdapter.encode(runtime))
          bindString(parameterIndex++, webUrl)
          bindString(parameterIndex++, imageUrl)
          bindString(parameterIndex++, series)
          // This value is bound by a plain widening to Long, not through numberInSeriesAdapter,
          // while reads decode column 9 through that adapter. Changing the adapter therefore
          // affects only the read side.
          bindLong(parameterIndex++, numberInSeries?.toLong())
          bindString(parameterIndex++, provider)
          bindString(parameterIndex++, author)
          bindString(parameterIndex++, narrator)
          bindString(parameterIndex++, description)
          bindString(parameterIndex++, category)
          bindBoolean(parameterIndex++, hasDrm)
          bindBoolean(parameterIndex++, isFinished)
          // Dates are stored as the strings the adapters produce. Sorting and the resumeDate >
          // purchaseDate test in the filtered queries therefore compare these strings, not time
          // values.
          bindString(parameterIndex++, BookAdapter.purchaseDateAdapter.encode(purchaseDate))
          bindString(parameterIndex++, sampleUrl)
          // A null releaseDate binds NULL, and the adapter runs only when a date is present.
          bindString(parameterIndex++, releaseDate?.let { BookAdapter.releaseDateAdapter.encode(it) })
          bindString(parameterIndex++, resumeTrackId)
          // A null resumeTrackPos binds NULL, and the adapter runs only for a present value.
          bindLong(parameterIndex++, resumeTrackPos?.let { BookAdapter.resumeTrackPosAdapter.encode(it) })
          bindString(parameterIndex++, resumeDate?.let { BookAdapter.resumeDateAdapter.encode(it) })
          bindString(parameterIndex++, abridgement)
          bindString(parameterIndex++, imprint)
          // The enum is stored as the Long from downloadStateAdapter. This is the same encoding
          // the filtered queries bind for their downloadState argument, so the two must stay in
          // step.
          bindLong(parameterIndex++, BookAdapter.downloadStateAdapter.encode(downloadState))
          bindString(parameterIndex++, userId)
        }.await()
    // Emitting "Book" reaches every listener that the inner query classes registered on that
    // table, so open queries re-run. This runs only after the statement has completed, and inside
    // an active transaction SQLDelight holds it until commit.
    notifyQueries(-231410470) { emit -> emit("Book") }
  }

  /**
   * Overwrites the completion flag, resume point, resume date and download state of one row found
   * by id. totalDurationToTrackPos is left as it was, unlike in updatePlayingBookPlayPosition.
   */
  public suspend fun update(
    isFinished: Boolean,
    resumeTrackId: String?,
    resumeTrackPos: PlayTime?,
    resumeDate: DateTime?,
    downloadState: DownloadState,
    id: Long,
  ) {
    // The binds follow the SET order and then the WHERE id. An id that matches no row changes
    // nothing, yet the notification below is still sent.
    driver.execute(1200245857, "UPDATE Book SET isFinished = ?, resumeTrackId = ?, resumeTrackPos = ?, resumeDate = ?, downloadState = ? WHERE id = ?", 6) {
          var parameterIndex = 0
          bindBoolean(parameterIndex++, isFinished)
          bindString(parameterIndex++, resumeTrackId)
          // Passing null for resumeTrackPos or resumeDate clears that column to NULL instead of
          // keeping its old value.
          bindLong(parameterIndex++, resumeTrackPos?.let { BookAdapter.resumeTrackPosAdapter.encode(it) })
          bindString(parameterIndex++, resumeDate?.let { BookAdapter.resumeDateAdapter.encode(it) })
          bindLong(parameterIndex++, BookAdapter.downloadStateAdapter.encode(downloadState))
          bindLong(parameterIndex++, id)
        }.await()
    notifyQueries(1200245857) { emit -> emit("Book") }
  }

  /**
   * Changes only isFinished. The fixed indices 0 and 1 match the two placeholders in text order.
   */
  public suspend fun updateFinishedStatus(isFinished: Boolean, id: Long) {
    driver.execute(-1493091899, "UPDATE Book SET isFinished = ? WHERE id = ?", 2) {
          bindBoolean(0, isFinished)
          bindLong(1, id)
        }.await()
    notifyQueries(-1493091899) { emit -> emit("Book") }
  }

  /**
   * Stores a playback position for one row by id. This is the only write here that sets
   * totalDurationToTrackPos. resumeDate may still be cleared to NULL.
   */
  public suspend fun updatePlayingBookPlayPosition(
    resumeTrackId: String,
    resumeTrackPos: PlayTime,
    resumeDate: DateTime?,
    totalDurationToTrackPos: PlayTime,
    id: Long,
  ) {
    driver.execute(298038451, "UPDATE Book SET resumeTrackId = ?, resumeTrackPos = ?, resumeDate = ?, totalDurationToTrackPos = ? WHERE id = ?", 5) {
          var parameterIndex = 0
          bindString(parameterIndex++, resumeTrackId)
          // Both positions go through their PlayTime adapters, so they are stored in the same Long
          // units the row mappers decode at columns 21 and 22.
          bindLong(parameterIndex++, BookAdapter.resumeTrackPosAdapter.encode(resumeTrackPos))
          bindString(parameterIndex++, resumeDate?.let { BookAdapter.resumeDateAdapter.encode(it) })
          bindLong(parameterIndex++, BookAdapter.totalDurationToTrackPosAdapter.encode(totalDurationToTrackPos))
          bindLong(parameterIndex++, id)
        }.await()
    notifyQueries(298038451) { emit -> emit("Book") }
  }

  /**
   * Changes download state across the whole table, not just one user's rows: every row whose state
   * equals downloadState_ gets downloadState. Passing the same value twice changes nothing but
   * still notifies listeners.
   */
  public suspend fun updateAllBooksDownloadState(downloadState: DownloadState, downloadState_: DownloadState) {
    driver.execute(-1182991361, "UPDATE Book SET downloadState = ? WHERE downloadState = ?", 2) {
          // Index 0 is the new value for SET and index 1 is the value matched in WHERE. Swapping
          // the arguments reverses the direction of the move.
          bindLong(0, BookAdapter.downloadStateAdapter.encode(downloadState))
          bindLong(1, BookAdapter.downloadStateAdapter.encode(downloadState_))
        }.await()
    notifyQueries(-1182991361) { emit -> emit("Book") }
  }

  /**
   * Refreshes catalogue fields of a row found by userId and sku rather than by id. Reading
   * progress, download state and purchase data are left untouched. If no row matches, nothing
   * changes.
   */
  public suspend fun updateLibraryBook(
    runtime: PlayTime,
    author: String,
    series: String,
    hasDrm: Boolean,
    releaseDate: DateTime?,
    imageUrl: String?,
    userId: String,
    sku: String,
  ) {
    // series binds a non-null String here, while insertBook accepts null for it. imageUrl and
    // releaseDate may be cleared to NULL.
    driver.execute(1688765219, "UPDATE Book SET runtime = ?, author = ?, series = ?, hasDrm = ?, releaseDate = ?, imageUrl = ? WHERE userId = ? AND sku = ?", 8) {
          var parameterIndex = 0
          bindLong(parameterIndex++, BookAdapter.runtimeAdapter.encode(runtime))
          bindString(parameterIndex++, author)
          bindString(parameterIndex++, series)
          bindBoolean(parameterIndex++, hasDrm)
          bindString(parameterIndex++, releaseDate?.let { BookAdapter.releaseDateAdapter.encode(it) })
          bindString(parameterIndex++, imageUrl)
          bindString(parameterIndex++, userId)
          bindString(parameterIndex++, sku)
        }.await()
    notifyQueries(1688765219) { emit -> emit("Book") }
  }

  /**
   * Sets the download state of one row by id, using the same encoding as insertBook.
   */
  public suspend fun updateBookDownloadState(downloadState: DownloadState, id: Long) {
    driver.execute(1893399071, "UPDATE Book SET downloadState = ? WHERE id = ?", 2) {
          bindLong(0, BookAdapter.downloadStateAdapter.encode(downloadState))
          bindLong(1, id)
        }.await()
    notifyQueries(1893399071) { emit -> emit("Book") }
  }

  /**
   * Stores download progress for one row by id.
   */
  public suspend fun updateDownloadProgress(downloadProgress: Int, id: Long) {
    driver.execute(1576047958, "UPDATE Book SET downloadProgress = ? WHERE id = ?", 2) {
          // Progress passes through downloadProgressAdapter before binding and is decoded by the
          // same adapter at column 27 on read.
          bindLong(0, BookAdapter.downloadProgressAdapter.encode(downloadProgress))
          bindLong(1, id)
        }.await()
    notifyQueries(1576047958) { emit -> emit("Book") }
  }

  /**
   * Deletes the given user's rows whose sku is in the collection. Rows of other users with the
   * same SKUs stay.
   */
  public suspend fun deleteBooksBySkus(sku: Collection<String>, userId: String) {
    // The IN list changes size with each call, so the statement gets no cache identifier.
    driver.execute(null, "DELETE FROM Book WHERE sku IN ${createArguments(count = sku.size)} AND userId = ?", sku.size + 1) {
    // Each SKU takes the placeholder matching its position in the collection, so the IN list uses
    // indices 0 to size minus 1. With two SKUs they bind at 0 and 1.
    sku.forEachIndexed { index, sku_ ->
    bindString(index, sku_)
    }
        // userId follows the IN list, so its index equals the collection size, which is 2 in the
        // example above. Reordering the WHERE clause would mean changing both index schemes
        // together.
        bindString(sku.size, userId)
    }.await()
    // The notification uses a fixed identifier even though the statement itself had none.
    // Listeners are found through the emitted table name.
    notifyQueries(-1378287116) { emit -> emit("Book") }
  }

  /**
   * Reassigns every row whose userId equals userId_ to userId. The first argument is the new owner
   * and the second is the one matched.
   */
  public suspend fun updateBookUserId(userId: String, userId_: String) {
    driver.execute(902538704, "UPDATE Book SET userId = ? WHERE userId = ?", 2) {
          bindString(0, userId)
          bindString(1, userId_)
        }.await()
    notifyQueries(902538704) { emit -> emit("Book") }
  }

  /**
   * Keeps userId so execute can bind it on every run, including each re-run triggered by a "Book"
   * notification.
   */
  internal inner class FetchAllUserBookSKUsQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name means any write that emits "Book" reaches this listener, even
     * a write that touched only other users' rows.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    /**
     * Must name the same table as addListener so the listener is actually detached.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * The non-null identifier lets the driver cache the prepared statement. This works because the
     * SQL text here never changes between calls.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(100943401, """SELECT sku FROM Book WHERE userId = ?""", mapper, 1) {
      bindString(0, userId)
    }

    override fun toString(): String = "Book.sq:fetchAllUserBookSKUs"
  }

  /**
   * Backs both fetchById overloads. The id is fixed at construction and bound on each execution.
   */
  internal inner class FetchByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * SELECT * is what ties the cursor indices in the row mappers to the table's column order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1632964372, """SELECT * FROM Book WHERE id = ?""", mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Book.sq:fetchById"
  }

  /**
   * Backs both fetchByBookSKU overloads and holds the two arguments bound on each run.
   */
  internal inner class FetchByBookSKUQuery<out T : Any>(
    public val sku: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * sku binds at index 0 and userId at index 1, matching the order of the placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1922759909,
        """SELECT * FROM Book WHERE sku = ? AND userId = ?""", mapper, 2) {
          bindString(0, sku)
          bindString(1, userId)
        }

    override fun toString(): String = "Book.sq:fetchByBookSKU"
  }

  /**
   * Backs both getAllBooksByUserId overloads.
   */
  internal inner class GetAllBooksByUserIdQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * Uses a single placeholder, bound to userId on every execution.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(863212804, """SELECT * FROM Book WHERE userId = ?""", mapper, 1) {
      bindString(0, userId)
    }

    override fun toString(): String = "Book.sq:getAllBooksByUserId"
  }

  /**
   * Backs both seriesNames overloads. The SQL drops rows whose series is NULL before grouping.
   */
  internal inner class SeriesNamesQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * Returns one row per distinct series with its row count, in no order the SQL fixes. The count
     * alias is read from cursor column 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-381630855,
        """SELECT series, count(*) AS 'count' FROM Book WHERE userId = ? AND series IS NOT NULL GROUP BY series""",
        mapper, 1) {
          bindString(0, userId)
        }

    override fun toString(): String = "Book.sq:seriesNames"
  }

  /**
   * Each filter is a CASE whose test is the bound argument itself. When that argument binds NULL,
   * or false for notStartedFilter, the CASE yields 1 and the row passes. The runtime range applies
   * only when both bounds are given and includes both ends. For example, min 600 and high 1200
   * keep encoded runtimes 600 to 1200, and min above high keeps none. searchStr reaches LIKE
   * unchanged, so callers supply any % wildcards.
   */
  internal inner class FetchAllAscendingWithFiltersQuery<out T : Any>(
    public val userId: String,
    public val downloadState: DownloadState?,
    public val seriesFilter: String?,
    public val notStartedFilter: Boolean,
    public val finishedFilter: Boolean?,
    public val runtimeFilterMin: PlayTime?,
    public val runtimeFilterHigh: PlayTime?,
    public val searchStr: String?,
    public val activeBookId: Long,
    public val sortField: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Every Book write re-runs this listing with the same filter values held in the fields above.
     */
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    /**
     * Must name the same table as addListener so the listener is actually detached.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    // Null filters need "IS" instead of "=", so the SQL is built per call and not cached.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM Book
    |    WHERE
    |        userId = ? AND
    |        CASE WHEN ? IS NOT NULL THEN downloadState ${if(downloadState == null) "IS" else "="} ? ELSE 1 END
    |        AND CASE WHEN ? IS NOT NULL THEN series ${if(seriesFilter == null) "IS" else "="} ? ELSE 1 END
    |        AND CASE WHEN ? THEN resumeDate ISNULL ELSE 1 END
    |        AND CASE WHEN ? IS NOT NULL THEN isFinished ${if(finishedFilter != null) "=" else "IS"} ? ELSE 1 END
    |        AND CASE WHEN ? IS NOT NULL AND ? IS NOT NULL THEN runtime BETWEEN ? AND ? ELSE 1 END
    |        AND CASE WHEN ? IS NOT NULL THEN (title LIKE ? OR author LIKE ? OR narrator LIKE ? OR subtitle LIKE ?) ELSE 1 END
    |    ORDER BY
    |        CASE WHEN id = ? THEN -1 END DESC, -- this allows us to bring our active book to the top of the list regardless of the sort order of the rest of the system
    |        CASE
    |           WHEN ? = 'recent' THEN
    |            CASE
    |                WHEN resumeDate IS NOT NULL AND resumeDate > purchaseDate THEN resumeDate
    |                ELSE purchaseDate
    |            END
    |            WHEN ? = 'purchase_date' THEN purchaseDate
    |            WHEN ? = 'title' THEN title
    |            WHEN ? = 'author' THEN author
    |            WHEN ? = 'runtime' THEN runtime
    |            ELSE purchaseDate END
    |            ASC
    """.trimMargin(), mapper, 23, binders = {
          var parameterIndex = 0
          bindString(parameterIndex++, userId)
          bindLong(parameterIndex++, downloadState?.let { BookAdapter.downloadStateAdapter.encode(it) })
          bindLong(parameterIndex++, downloadState?.let { BookAdapter.downloadStateAdapter.encode(it) })
          bindString(parameterIndex++, seriesFilter)
          bindString(parameterIndex++, seriesFilter)
          bindBoolean(parameterIndex++, notStartedFilter)
          bindBoolean(parameterIndex++, finishedFilter)
          bindBoolean(parameterIndex++, finishedFilter)
          bindLong(parameterIndex++, runtimeFilterMin?.let { BookAdapter.runtimeAdapter.encode(it) })
          bindLong(parameterIndex++, runtimeFilterHigh?.let { BookAdapter.runtimeAdapter.encode(it) })
          bindLong(parameterIndex++, runtimeFilterMin?.let { BookAdapter.runtimeAdapter.encode(it) })
          bindLong(parameterIndex++, runtimeFilterHigh?.let { BookAdapter.runtimeAdapter.encode(it) })
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindLong(parameterIndex++, activeBookId)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
        })

    /**
     * Names the .sq file and query label that toString reports.
     */
    override fun toString(): String = "Book.sq:fetchAllAscendingWithFilters"
  }

  /**
   * Has the same fields and filters as the ascending class, and only the sort direction of the
   * final ORDER BY term differs. A change to a filter or a bind therefore has to be made in both
   * classes.
   */
  internal inner class FetchAllDescendingWithFiltersQuery<out T : Any>(
    public val userId: String,
    public val downloadState: DownloadState?,
    public val seriesFilter: String?,
    public val notStartedFilter: Boolean,
    public val finishedFilter: Boolean?,
    public val runtimeFilterMin: PlayTime?,
    public val runtimeFilterHigh: PlayTime?,
    public val searchStr: String?,
    public val activeBookId: Long,
    public val sortField: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Every Book write re-runs this listing with the held filter values.
     */
    override
        fun addListener(listener: Listener) {
      driver.addListener("Book", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Book", listener = listener)
    }

    /**
     * In both directions the first ORDER BY term gives the active book -1 and every other row
     * NULL. Under DESC, SQLite puts NULLs last, so the active book comes first whatever sortField
     * says. Each of the five "? = '...'" tests receives sortField. 'recent' sorts by the later of
     * resumeDate and purchaseDate, and any unrecognised value falls back to purchaseDate.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM Book
    |WHERE
    |    userId = ? AND
    |    CASE WHEN ? IS NOT NULL THEN downloadState ${if(downloadState == null) "IS" else "="} ? ELSE 1 END
    |    AND CASE WHEN ? IS NOT NULL THEN series ${if(seriesFilter == null) "IS" else "="} ? ELSE 1 END
    |    AND CASE WHEN ? THEN resumeDate ISNULL ELSE 1 END
    |    AND CASE WHEN ? IS NOT NULL THEN isFinished ${if(finishedFilter != null) "=" else "IS"} ? ELSE 1 END
    |    AND CASE WHEN ? IS NOT NULL AND ? IS NOT NULL THEN runtime BETWEEN ? AND ? ELSE 1 END
    |    AND CASE WHEN ? IS NOT NULL THEN (title LIKE ? OR author LIKE ? OR narrator LIKE ? OR subtitle LIKE ?) ELSE 1 END
    |ORDER BY
    |    CASE WHEN id = ? THEN -1 END DESC, -- this brings the active book to the top
    |    CASE
    |        WHEN ? = 'recent' THEN
    |            CASE
    |                WHEN resumeDate IS NOT NULL AND resumeDate > purchaseDate THEN resumeDate
    |                ELSE purchaseDate
    |            END
    |        WHEN ? = 'purchase_date' THEN purchaseDate
    |        WHEN ? = 'title' THEN title
    |        WHEN ? = 'author' THEN author
    |        WHEN ? = 'runtime' THEN runtime
    |        ELSE purchaseDate
    |    END DESC
    """.trimMargin(), mapper, 23, binders = {
          var parameterIndex = 0
          with(BookAdapter) {
            // The 23 binds follow the placeholders in text order: userId 1, downloadState 2,
            // seriesFilter 2, notStartedFilter 1, finishedFilter 2, runtime bounds 4, searchStr 5,
            // activeBookId 1 and sortField 5.
            bindString(parameterIndex++, userId)
            // The first copy feeds the IS NOT NULL test and the second the comparison, so both
            // carry the same encoded value.
            bindLong(parameterIndex++, downloadState?.let { downloadStateAdapter.encode(it) })
            bindLong(parameterIndex++, downloadState?.let { downloadStateAdapter.encode(it) })
            // A null seriesFilter binds NULL to both placeholders, so the CASE yields 1 and rows
            // of every series pass.
            bindString(parameterIndex++, seriesFilter)
            bindString(parameterIndex++, seriesFilter)
            // true keeps only rows whose resumeDate is NULL. false binds 0 and leaves the filter
            // off.
            bindBoolean(parameterIndex++, notStartedFilter)
            // A null finishedFilter binds NULL, so the CASE yields 1 and both finished and
            // unfinished rows pass.
            bindBoolean(parameterIndex++, finishedFilter)
            bindBoolean(parameterIndex++, finishedFilter)
            // The order is min, high for the IS NOT NULL pair, then min, high again for BETWEEN.
            // Swapping the second pair would match nothing unless the two bounds are equal.
            bindLong(parameterIndex++, runtimeFilterMin?.let { runtimeAdapter.encode(it) })
            // with(BookAdapter) only lets the adapters be named without the prefix. It changes
            // neither the values nor the bind order.
            bindLong(parameterIndex++, runtimeFilterHigh?.let { runtimeAdapter.encode(it) })
            bindLong(parameterIndex++, runtimeFilterMin?.let { runtimeAdapter.encode(it) })
            bindLong(parameterIndex++, runtimeFilterHigh?.let { runtimeAdapter.encode(it) })
          }
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindString(parameterIndex++, searchStr)
          bindLong(parameterIndex++, activeBookId)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
          bindString(parameterIndex++, sortField)
        })

    /**
     * Names the .sq file and query label that toString reports.
     */
    override fun toString(): String = "Book.sq:fetchAllDescendingWithFilters"
  }
}
