/*
 * Stores play duration events in the database and reads them back as TimeReportData, keeping error
 * events apart from normal ones. Normal events are read by getAllEvents and deleted by id through
 * removeAllIds. Error events are read by getErrorEvents, given a message and expiry by
 * updateErrorValues, and cleared by removeExpiredErrors.
 */
package com.dorvevia.player.timereport

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.networking.data.TimeReportData
import com.soywiz.klock.DateTime

internal class TimeReportDbImp(
    private val db: BlackstoneDB
) : TimeReportDb {

    override suspend fun saveToDB(time: TimeReportData) {
        db.transaction {
            db.playDurationEventQueries.insert(
                null,
                time.duration,
                time.bookId,
                time.sku,
                time.appPlatform,
                time.appVersion,
                time.createdAt,
                time.error
            )
        }
    }

    // Removes the non-error events with these ids; an event the API refused keeps its error.
    override suspend fun removeAllIds(ids: List<Long>) {
        db.playDurationEventQueries.removeNonErrorsWithIds(ids)
    }

    override fun getAllEvents(): List<TimeReportData> {
        // Rows go through the PlayDurationEvent mapper, so the results carry no error text.
        return db.playDurationEventQueries.getAllNonErrors()
            .executeAsList()
            .map { it.mapToTimeReportData() }
    }

    override suspend fun removeExpiredErrors() {
        db.playDurationEventQueries.removeErrorEventsPassedDate()
    }

    override fun getErrorEvents(): List<TimeReportData> {
        return db.playDurationEventQueries.getAllErrors()
            .executeAsList()
            .map { it.mapToTimeReportData() }
    }

    override suspend fun updateErrorValues(id: Long, error: String, expiration: DateTime) {
        // The query takes the error and expiration before the id, so its argument order differs
        // from this method's parameters.
        db.playDurationEventQueries.updateErrorValues(
            error,
            expiration,
            id
        )
    }
}
