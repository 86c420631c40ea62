/*
 * DBFlow migration that adds an INTEGER column isComplete to the PendingOrder table before the
 * migration runs.
 */
package com.cydevan.data.db.migrations

import com.cydevan.data.entity.db.PendingOrder
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddIsCompleteFieldToPendingOrder : AlterTableMigration<PendingOrder>(PendingOrder::class.java) {
    override fun onPreMigrate() {
        super.onPreMigrate()
        addColumn(SQLiteType.INTEGER, "isComplete")
    }
}
