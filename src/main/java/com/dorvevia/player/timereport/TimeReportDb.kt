package com.dorvevia.player.timereport

import com.dorvevia.networking.data.TimeReportData
import com.soywiz.klock.DateTime

/**
 * Abstracts Db access
 */
interface TimeReportDb {

    /**
     * Saves data to the DB
     */
    suspend fun saveToDB(time: TimeReportData)

    /**
     * Removes data from the db with matching id
     */
    suspend fun removeAllIds(ids: List<Long>)

    /**
     * Gets all time id data saved in the db
     */
    fun getAllEvents(): List<TimeReportData>

    /**
     * Remove errors whose date has passed
     */
    suspend fun removeExpiredErrors()

    /**
     * Gets all error events
     */
    fun getErrorEvents(): List<TimeReportData>

    /**
     * Update an error event.
     * @param id the event to update
     * @param error the error message
     * @param expiration when the error expires
     */
    suspend fun updateErrorValues(
        id: Long,
        error: String,
        expiration: DateTime
    )
}
