/*
 * Holds the database name and schema version as constants.
 */
package com.dorvevia.migration.db

object DownpourDB {
    const val NAME = "Downpour"

    const val VERSION = 12
}
