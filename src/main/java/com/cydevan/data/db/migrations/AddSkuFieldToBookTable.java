/*
 * DBFlow migration that adds a TEXT sku column to the Book table, queued in onPreMigrate after the
 * base setup; the caller passes Book.class.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.entity.db.Book;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddSkuFieldToBookTable extends AlterTableMigration<Book> {

    public AddSkuFieldToBookTable(Class<Book> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "sku");
    }
}
