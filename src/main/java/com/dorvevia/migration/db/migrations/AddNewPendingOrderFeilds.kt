/*
 * Adds TEXT productId and purchaseToken columns and an INTEGER purchaseTime column to the
 * PendingOrderOld table. The table class comes from the constructor argument.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.PendingOrderOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddNewPendingOrderFeilds(table: Class<PendingOrderOld>) :
    AlterTableMigration<PendingOrderOld>(table) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        addColumn(SQLiteType.TEXT, "productId")
        addColumn(SQLiteType.TEXT, "purchaseToken")
        addColumn(SQLiteType.INTEGER, "purchaseTime")
    }


}
