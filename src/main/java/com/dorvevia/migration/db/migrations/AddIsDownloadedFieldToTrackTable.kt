/*
 * Adds an INTEGER isDownloaded column to the TrackOld table through DBFlow's alter-table
 * migration.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.TrackOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddIsDownloadedFieldToTrackTable : AlterTableMigration<TrackOld>(TrackOld::class.java) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        // Only queued here; DBFlow's migrate step issues the ALTER TABLE afterwards.
        addColumn(SQLiteType.INTEGER, "isDownloaded")
    }
}
