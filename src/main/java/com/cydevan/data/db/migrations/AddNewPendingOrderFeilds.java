/*
 * DBFlow migration that adds TEXT columns productId and purchaseToken and an INTEGER column
 * purchaseTime to the PendingOrder table. Columns are queued in onPreMigrate and applied in that
 * order.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.entity.db.PendingOrder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddNewPendingOrderFeilds extends AlterTableMigration<PendingOrder> {

    /**
     * The caller supplies the table class; the generic type only admits PendingOrder.class.
     */
    public AddNewPendingOrderFeilds(Class<PendingOrder> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "productId");
        addColumn(SQLiteType.TEXT, "purchaseToken");
        addColumn(SQLiteType.INTEGER, "purchaseTime");
    }
}
