/*
 * Binds FetchAllDescendingWithFiltersQuery to statement slots 0 through 22 in the same layout as
 * the ascending binder. The download state and runtime bounds are encoded via BookAdapter
 * beforehand. Any change to the slot order must be matched in the descending SQL's placeholder
 * order.
 */
package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class FetchAllDescendingWithFiltersBinder(private val query: BookQueries.FetchAllDescendingWithFiltersQuery<*>, private val queries: BookQueries) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null filter skips encoding and binds null. A present filter is encoded once and shared by
    // its repeated slots.
    val downloadStateAdapter = query.downloadState?.let {
        queries.BookAdapter.downloadStateAdapter.encode(it)
    }
    val runtimeFilterMinAdapter = query.runtimeFilterMin?.let {
        queries.BookAdapter.runtimeAdapter.encode(it)
    }
    val runtimeFilterHighAdapter = query.runtimeFilterHigh?.let {
        queries.BookAdapter.runtimeAdapter.encode(it)
    }
    statement.bindString(0, query.userId)
    // Slots 1 and 2 both carry the encoded download state.
    statement.bindLong(1, downloadStateAdapter)
    statement.bindLong(2, downloadStateAdapter)
    statement.bindString(3, query.seriesFilter)
    statement.bindString(4, query.seriesFilter)
    statement.bindBoolean(5, query.notStartedFilter)
    statement.bindBoolean(6, query.finishedFilter)
    statement.bindBoolean(7, query.finishedFilter)
    // Slots 8 to 11 carry min, high, min, high, in that order.
    statement.bindLong(8, runtimeFilterMinAdapter)
    statement.bindLong(9, runtimeFilterHighAdapter)
    statement.bindLong(10, runtimeFilterMinAdapter)
    statement.bindLong(11, runtimeFilterHighAdapter)
    // The search string is repeated across slots 12 to 16.
    statement.bindString(12, query.searchStr)
    statement.bindString(13, query.searchStr)
    statement.bindString(14, query.searchStr)
    statement.bindString(15, query.searchStr)
    statement.bindString(16, query.searchStr)
    statement.bindLong(17, query.activeBookId)
    // The sort field is repeated across slots 18 to 22.
    statement.bindString(18, query.sortField)
    statement.bindString(19, query.sortField)
    statement.bindString(20, query.sortField)
    statement.bindString(21, query.sortField)
    statement.bindString(22, query.sortField)
  }
}
