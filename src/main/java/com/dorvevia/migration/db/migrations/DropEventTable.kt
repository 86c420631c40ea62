/*
 * Drops the Event table with raw SQL during database migration.
 */
package com.dorvevia.migration.db.migrations

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class DropEventTable : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // IF EXISTS avoids an error when no such table exists.
        database.execSQL("DROP TABLE IF EXISTS Event")
    }
}
