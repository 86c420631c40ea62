/*
 * Opens the Android SQLite file blackstone.db using the blocking form of the generated schema.
 */
package com.dorvevia.db

import android.content.Context
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class DriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver {
        // The callback creates the tables on first open and migrates on version change, using the
        // same schema.
        return AndroidSqliteDriver(
            BlackstoneDB.Schema.synchronous(),
            context,
            "blackstone.db",
            callback = AndroidSqliteDriver.Callback(BlackstoneDB.Schema.synchronous())
        )
    }
}
