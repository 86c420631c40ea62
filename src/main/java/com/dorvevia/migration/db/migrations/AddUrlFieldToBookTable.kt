/*
 * Adds a TEXT url column to the BookOld table passed into the constructor.
 */
package com.dorvevia.migration.db.migrations

import com.dorvevia.migration.db.BookOld
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class AddUrlFieldToBookTable(table: Class<BookOld>) : AlterTableMigration<BookOld>(table) {

    override fun onPreMigrate() {
        super.onPreMigrate()
        // Rows already present keep NULL in url.
        addColumn(SQLiteType.TEXT, "url")
    }


}
