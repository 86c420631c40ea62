/*
 * Migration that drops the Event table with raw SQL; IF EXISTS keeps it from failing when the
 * table is already gone.
 */
package com.cydevan.data.db.migrations;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DropEventTable extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE IF EXISTS Event");
    }
}
