/*
 * Adds an INTEGER isComplete column to the PendingOrderOld table through DBFlow's alter-table
 * migration.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.PendingOrderOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddIsCompleteFieldToPendingOrder : AlterTableMigration<PendingOrderOld>(PendingOrderOld::class.java) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        // SQLite leaves this column NULL in rows that already exist.
        addColumn(SQLiteType.INTEGER, "isComplete")
    }
}
