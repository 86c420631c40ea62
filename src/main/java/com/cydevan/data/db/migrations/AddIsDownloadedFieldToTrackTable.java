/*
 * DBFlow migration that adds an INTEGER isDownloaded column to the Track table. The column is
 * queued with addColumn in onPreMigrate, after the base setup, so the base class applies it as
 * ALTER TABLE when the migration runs.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.entity.db.Track;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddIsDownloadedFieldToTrackTable extends AlterTableMigration<Track> {

        public AddIsDownloadedFieldToTrackTable() {
            super(Track.class);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "isDownloaded");
        }
    }
